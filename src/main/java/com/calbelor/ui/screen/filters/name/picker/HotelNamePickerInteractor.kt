package com.calbelor.ui.screen.filters.name.picker

import com.calbelor.core.filters.Filters
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Single
import javax.inject.Inject

/** Finds the search's hotels by name and filters the hotels by the typed text. */
class HotelNamePickerInteractor @Inject constructor(
    filters: Filters,
    private val searchRepository: SearchRepository,
    private val rxSchedulers: RxSchedulers,
) {

    private val hotelNameFilter = filters.hotelNameFilter

    var query: String
        get() = hotelNameFilter.query
        set(value) {
            hotelNameFilter.query = value
        }

    /** The names of the search's hotels that hold [query], in any case, in alphabetical order. */
    fun names(query: String): Single<List<String>> = Single.fromCallable {
        (searchRepository.searchStream.value as? Search.Results)?.hotels.orEmpty()
            .map { it.hotel.name }
            .filter { it.contains(query.trim(), ignoreCase = true) }
            .sorted()
    }.subscribeOn(rxSchedulers.computation())
}
