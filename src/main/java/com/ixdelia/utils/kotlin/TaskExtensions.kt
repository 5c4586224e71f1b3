package com.ixdelia.utils.kotlin

import com.google.android.gms.tasks.Task
import io.reactivex.Completable
import io.reactivex.Single

/** Completes when the task succeeds, fails with its exception otherwise. */
fun <T> Task<T>.toCompletable(): Completable =
    Completable.create { emitter ->
        addOnCompleteListener { task ->
            val exception = task.exception
            if (exception == null) emitter.onComplete() else emitter.onError(exception)
        }
    }

/** Emits the task's result; a failed task or a null result is an error. */
fun <T : Any> Task<T>.toSingle(): Single<T> =
    Single.create { emitter ->
        addOnCompleteListener { task ->
            val exception = task.exception
            val result = if (task.isSuccessful) task.result else null
            when {
                exception != null -> emitter.onError(exception)
                result != null -> emitter.onSuccess(result)
                else -> emitter.onError(NullPointerException("Task completed without a result"))
            }
        }
    }
