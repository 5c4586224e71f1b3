package com.calbelor.ui.screen.hotel.repo

import com.calbelor.api.model.Hotel
import com.calbelor.sdk.SearchRepository
import io.reactivex.Observable

/** The open hotel as the search knows it; a new one with each of the search's results. */
class HotelInfoRepository(
    private val hotelId: Int,
    private val searchRepository: SearchRepository,
) {

    data class HotelInfo(val hotel: Hotel)

    val hotelInfo: Observable<HotelInfo>
        get() = searchRepository.searchedHotel(hotelId).map { HotelInfo(it.hotel) }.distinctUntilChanged()
}
