/*
 * Declares reading as a stream, resetting and setting an integer counter per counter type.
 */
package cyvatix.common.badge.domain.repository

import cyvatix.common.badge.domain.model.CounterType

import io.reactivex.Observable

interface CounterRepository {
    fun getCounter(type: CounterType): Observable<Int>

    fun clearCounter(type: CounterType)

    fun setCounter(type: CounterType, value: Int)
}
