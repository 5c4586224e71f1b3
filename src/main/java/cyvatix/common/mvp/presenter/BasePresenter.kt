package cyvatix.common.mvp.presenter

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the attached view; subscriptions made while a view is attached are disposed when it
 * detaches.
 */
abstract class BasePresenter<V> {

    private var view: V? = null
    private val detachDisposables = CompositeDisposable()

    open fun attachView(view: V) {
        this.view = view
    }

    open fun detachView() {
        detachDisposables.clear()
        view = null
    }

    /**
     * The attached view, or null between detachView and the next attachView.
     */
    fun getView(): V? = view

    protected fun Disposable.untilDetach() {
        detachDisposables.add(this)
    }

    protected fun <T> Observable<T>.subscribeUntilDetach(onNext: (T) -> Unit, onError: (Throwable) -> Unit) {
        subscribe(onNext, onError).untilDetach()
    }

    protected fun Completable.subscribeUntilDetach(onComplete: () -> Unit, onError: (Throwable) -> Unit) {
        subscribe(onComplete, onError).untilDetach()
    }
}
