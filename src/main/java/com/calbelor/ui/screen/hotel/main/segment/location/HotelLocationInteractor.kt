package com.calbelor.ui.screen.hotel.main.segment.location

import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import io.reactivex.Observable

/** Where the open hotel is, as its location segment shows it. */
class HotelLocationInteractor(private val hotelInfoRepository: HotelInfoRepository) {

    val hotelLocationModel: Observable<HotelLocationModel>
        get() = hotelInfoRepository.hotelInfo.map { HotelLocationModel(it.hotel.address, it.hotel.coordinates) }
}
