package com.calbelor.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Keeps its owner's subscriptions until they are reset; owners delegate it to [Impl]. */
interface CompositeDisposableComponent {

    fun Disposable.keepUntilDestroy()

    /** Disposes of every kept subscription; new ones may be kept after it. */
    fun resetCompositeDisposable()

    class Impl : CompositeDisposableComponent {

        private val disposables = CompositeDisposable()

        override fun Disposable.keepUntilDestroy() {
            disposables.add(this)
        }

        override fun resetCompositeDisposable() = disposables.clear()
    }
}
