package cyvatix.common.mvp

/**
 * Marker of a view that a [cyvatix.common.mvp.presenter.BasePresenter] attaches to.
 */
interface MvpView
