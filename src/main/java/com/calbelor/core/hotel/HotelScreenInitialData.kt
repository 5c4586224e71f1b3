package com.calbelor.core.hotel

/**
 * What the hotel screen opens with: the hotel, where it was opened from, its [position] in that list, and whether the
 * results' filters were on then.
 */
data class HotelScreenInitialData(
    val hotelId: Int,
    val source: HotelSource,
    val position: Int,
    private val filtersEnabled: Boolean,
) {

    fun isFiltered(): Boolean = filtersEnabled
}
