package cyvatix.common.mvp.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cyvatix.common.mvp.MvpView
import cyvatix.common.mvp.presenter.BasePresenter

/**
 * A fragment that is its presenter's view: attached once its view is created, detached when the
 * view is destroyed. The presenter is created once per fragment instance.
 */
abstract class MvpFragment<V : MvpView, P : BasePresenter<V>> : Fragment() {

    private var presenter: P? = null

    abstract fun createPresenter(): P

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (presenter ?: createPresenter().also { presenter = it }).attachView(this as V)
    }

    override fun onDestroyView() {
        presenter?.detachView()
        super.onDestroyView()
    }
}
