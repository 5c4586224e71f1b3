package com.calbelor.ui.screen.hotel.main.segment.hotelbanner

/** The promo banner segment on top of the hotel screen; [Empty] when no banner is shown. */
sealed class HotelBannerModel {
    object Empty : HotelBannerModel()
}
