/*
 * Wraps a CompositeDisposable as a Closeable, so closing it disposes every added subscription.
 */
package androidx.lifecycle

import io.reactivex.disposables.CompositeDisposable

import java.io.Closeable

class CompositeDisposableHolder(val compositeDisposable: CompositeDisposable = CompositeDisposable()) : Closeable {
    override fun close() {
        compositeDisposable.dispose()
    }
}
