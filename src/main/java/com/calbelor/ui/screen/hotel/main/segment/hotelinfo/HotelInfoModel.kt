package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

import com.calbelor.api.model.PropertyType
import org.threeten.bp.LocalTime

/** The hotel's info segment (what kind of place it is, check-in and check-out times); [Empty] when there is none. */
sealed class HotelInfoModel {
    object Empty : HotelInfoModel()

    /** [propertyName] names the [propertyType] finer, where the hotels API knows it. */
    data class Info(
        val propertyType: PropertyType,
        val propertyName: String,
        val checkIn: LocalTime?,
        val checkOut: LocalTime?,
    ) : HotelInfoModel()
}
