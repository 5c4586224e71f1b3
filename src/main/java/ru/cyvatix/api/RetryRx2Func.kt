package ru.cyvatix.api

import io.reactivex.functions.BiPredicate

/**
 * Retries a failed request up to [maxRetries] times, [delayMillis] apart (the wait blocks the
 * request's thread).
 */
class RetryRx2Func(private val delayMillis: Long, private val maxRetries: Int) : BiPredicate<Int, Throwable> {

    override fun test(attempt: Int, error: Throwable): Boolean {
        if (attempt > maxRetries) return false
        Thread.sleep(delayMillis)
        return true
    }
}
