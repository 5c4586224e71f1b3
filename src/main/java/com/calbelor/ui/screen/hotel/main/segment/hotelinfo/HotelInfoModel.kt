package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

/** The hotel's info segment (description, check-in rules); [Empty] when there is none. */
sealed class HotelInfoModel {
    object Empty : HotelInfoModel()
}
