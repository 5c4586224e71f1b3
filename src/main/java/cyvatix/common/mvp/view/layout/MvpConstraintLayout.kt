package cyvatix.common.mvp.view.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cyvatix.common.mvp.presenter.BasePresenter

/**
 * A layout that is its presenter's view while it is attached to a window. The presenter is
 * created on the first attach.
 */
abstract class MvpConstraintLayout<V, P : BasePresenter<V>>(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private var presenter: P? = null

    abstract fun createPresenter(): P

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        @Suppress("UNCHECKED_CAST")
        (presenter ?: createPresenter().also { presenter = it }).attachView(this as V)
    }

    override fun onDetachedFromWindow() {
        presenter?.detachView()
        super.onDetachedFromWindow()
    }
}
