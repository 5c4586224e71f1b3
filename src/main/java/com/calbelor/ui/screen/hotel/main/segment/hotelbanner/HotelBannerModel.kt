package com.calbelor.ui.screen.hotel.main.segment.hotelbanner

import com.calbelor.api.model.PropertyType

/** The banner on top of the hotel screen; [Empty] when no banner is shown. */
sealed class HotelBannerModel {
    object Empty : HotelBannerModel()

    /** The hotel has no photos: the placeholder of its [propertyType]. */
    data class Placeholder(val propertyType: PropertyType) : HotelBannerModel()
}
