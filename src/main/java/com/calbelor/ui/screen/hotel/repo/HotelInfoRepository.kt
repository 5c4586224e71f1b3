package com.calbelor.ui.screen.hotel.repo

import com.calbelor.api.model.Hotel
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel
import io.reactivex.Observable

/** The open hotel as the search knows it; a new one with each of the search's results. */
class HotelInfoRepository(
    private val hotelId: Int,
    private val searchRepository: SearchRepository,
) {

    data class HotelInfo(val hotel: Hotel)

    val hotelInfo: Observable<HotelInfo>
        get() = searchRepository.searchedHotel(hotelId).map { HotelInfo(it.hotel) }.distinctUntilChanged()

    /** The search's other hotels, in its results' order, with each of its results; an error once it failed. */
    val suggestions: Observable<SuggestionsModel>
        get() = searchRepository.searchStream.filter { it !is Search.Initial }.map { search ->
            val others = (search as? Search.Results ?: return@map SuggestionsModel.Error).hotels
                .filter { it.hotel.id != hotelId }.take(MAX_SUGGESTIONS)
            if (others.isEmpty()) SuggestionsModel.Empty else SuggestionsModel.Suggestions(others)
        }.distinctUntilChanged()

    private companion object {
        const val MAX_SUGGESTIONS = 3
    }
}
