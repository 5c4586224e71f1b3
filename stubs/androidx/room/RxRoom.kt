// Stand-in for Room's room-rxjava2 artifact (androidx.room:room-rxjava2), which the registry does not
// serve: the one call that Room's generated DAOs make for a query returning an RxJava 2 Single.
package androidx.room

import io.reactivex.Single
import java.util.concurrent.Callable

object RxRoom {
    /**
     * Runs the query when subscribed and emits its result; a failure becomes the Single's error.
     */
    @JvmStatic
    fun <T> createSingle(callable: Callable<T>): Single<T> = Single.create { emitter ->
        try {
            emitter.onSuccess(callable.call())
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
}
