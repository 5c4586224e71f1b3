package com.calbelor.core.filters

import com.calbelor.api.model.Coordinates
import com.calbelor.core.filters.filter.DistanceFilter
import com.calbelor.sdk.model.GodHotel
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

/** The order of one search's hotels, by [type]; popularity keeps the server's order, distance measures from [target]. */
class Sort(var target: Coordinates?) {

    enum class Type { POPULARITY, PRICE, RATING, DISTANCE }

    private val types = BehaviorRelay.createDefault(Type.POPULARITY)

    var type: Type
        get() = types.value!!
        set(value) = types.accept(value)

    /** The type now and after each change. */
    fun observeSortType(): Observable<Type> = types

    /** Cheapest offer first (hotels without offers last), best rated first, or nearest the target first. */
    fun sort(hotels: List<GodHotel>): List<GodHotel> = when (type) {
        Type.POPULARITY -> hotels
        Type.PRICE -> hotels.sortedBy { it.minPriceOffer?.price ?: Double.MAX_VALUE }
        Type.RATING -> hotels.sortedByDescending { it.hotel.rating }
        Type.DISTANCE -> target?.let { target -> hotels.sortedBy { DistanceFilter.distance(target, it.hotel.coordinates) } } ?: hotels
    }
}
