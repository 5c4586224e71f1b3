package com.calbelor.core.hotel

/**
 * What the hotel screen opens with: the hotel, where it was opened from, whether the results' filters were on then and
 * the hotel's [position] in the results (0 the first).
 */
data class HotelScreenInitialData(
    val hotelId: Int,
    val source: HotelSource,
    private val filtersEnabled: Boolean,
    val position: Int = 0,
) {

    fun isFiltered(): Boolean = filtersEnabled
}
