package ru.cyvatix.ui.fragment

import android.os.Bundle
import android.view.View
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegateImpl

/**
 * An app screen with a Mosby presenter: the presenter is made by [createPresenter] (unless one was
 * set before), attached to this view once the view is created and detached when it is destroyed.
 */
abstract class BaseMvpFragment<V : MvpView, P : MvpPresenter<V>> : BaseFragment(), BaseMvpDelegateCallback<V, P>, MvpView {

    private val mvpDelegate: FragmentMvpDelegate<V, P> by lazy { FragmentMvpDelegateImpl(this) }
    private var mvpPresenter: P? = null

    abstract override fun createPresenter(): P

    /** Mosby asks for the presenter before it creates one, so the first ask creates it. */
    override fun getPresenter(): P = mvpPresenter ?: createPresenter().also { mvpPresenter = it }

    override fun setPresenter(presenter: P) {
        mvpPresenter = presenter
    }

    @Suppress("UNCHECKED_CAST")
    override fun getMvpView(): V = this as V

    @Suppress("DEPRECATION")
    override fun isRetainInstance(): Boolean = retainInstance

    override fun shouldInstanceBeRetained(): Boolean = isRetainInstance() && activity?.isChangingConfigurations == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mvpDelegate.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        mvpDelegate.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        mvpDelegate.onDestroy()
        super.onDestroy()
    }
}
