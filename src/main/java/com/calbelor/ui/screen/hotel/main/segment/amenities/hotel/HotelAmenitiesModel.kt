package com.calbelor.ui.screen.hotel.main.segment.amenities.hotel

import com.calbelor.api.model.PropertyType

/** The hotel's amenities segment, titled by its [propertyType]; [Empty] when the hotel names none. */
sealed class HotelAmenitiesModel {
    object Empty : HotelAmenitiesModel()

    data class Amenities(val propertyType: PropertyType, val amenities: List<String>) : HotelAmenitiesModel()
}
