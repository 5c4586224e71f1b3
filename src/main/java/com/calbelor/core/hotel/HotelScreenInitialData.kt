package com.calbelor.core.hotel

/** What the hotel screen opens with: the hotel, where it was opened from, and whether the results' filters were on then. */
data class HotelScreenInitialData(
    val hotelId: Int,
    val source: HotelSource,
    private val filtersEnabled: Boolean,
) {

    fun isFiltered(): Boolean = filtersEnabled
}
