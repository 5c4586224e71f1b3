package com.calbelor.ui.screen.hotel.main.segment.amenities.hotel

/** The hotel's amenities segment; [Empty] when the hotel names none. */
sealed class HotelAmenitiesModel {
    object Empty : HotelAmenitiesModel()
}
