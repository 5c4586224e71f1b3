package com.calbelor.ui.screen.filters.name

import com.calbelor.core.filters.Filters
import com.calbelor.sdk.SearchRepository
import io.reactivex.Observable
import javax.inject.Inject

/** The hotel name row: the text that the hotels' names are filtered by. */
class HotelNameFilterInteractor @Inject constructor(
    filters: Filters,
    searchRepository: SearchRepository,
) {

    private val hotelNameFilter = filters.hotelNameFilter

    fun observeQuery(): Observable<String> = hotelNameFilter.observe().map { hotelNameFilter.query }
}
