package ru.cyvatix.mvp.util

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.disposables.CompositeDisposable

/**
 * A presenter whose view is never null: while no view is attached, calls on it go nowhere. The
 * subscriptions that a presenter makes in attachView go into [disposables], which are cleared on
 * every detach, so the next attach subscribes afresh.
 */
abstract class BasePresenter<V : MvpView> : MvpNullObjectBasePresenter<V>() {

    protected val disposables = CompositeDisposable()

    override fun detachView(retainInstance: Boolean) {
        disposables.clear()
        super.detachView(retainInstance)
    }
}
