package com.calbelor.ui.screen.hotel.analytics

import com.calbelor.analytics.AnalyticsEvent

/** The events that HotelAnalytics reports of the hotel screen. */
sealed class HotelAnalyticsEvent : AnalyticsEvent() {
    /** The hotel's data loaded on its opened screen. */
    object OnOpenHotelScreen : HotelAnalyticsEvent()
    object OnCloseHotelScreen : HotelAnalyticsEvent()
    /** The gate's booking page of an offer opened. */
    object OnBrowserOpened : HotelAnalyticsEvent()
    object OnFavoriteAdded : HotelAnalyticsEvent()
    object OnFavoriteRemoved : HotelAnalyticsEvent()
}
