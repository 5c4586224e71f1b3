package com.ixdelia.utils.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers that streams run on, injected so that tests can replace them.
 */
open class RxSchedulers {
    open fun io(): Scheduler = Schedulers.io()

    open fun computation(): Scheduler = Schedulers.computation()

    open fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
