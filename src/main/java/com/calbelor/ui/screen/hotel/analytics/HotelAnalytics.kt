/*
 * Translates each hotel-screen event into a fixed tracker event. It sends that event with every
 * value collected so far in HotelAnalyticsData, plus the current search id. Each event object
 * fixes which tracking systems receive it: booking opened goes to Firebase and Snowplow, and the
 * rest go to Snowplow only.
 */
package com.calbelor.ui.screen.hotel.analytics

import com.calbelor.analytics.search.SearchAnalyticsData
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.api.TrackingSystemData

/** Sends the hotel screen's events to the app's tracker with the screen's [data] and the search id of [searchAnalyticsData]. */
class HotelAnalytics(
    private val statisticsTracker: StatisticsTracker,
    private val data: HotelAnalyticsData,
    private val searchAnalyticsData: SearchAnalyticsData,
) {

    object HotelOpened : StatisticsEvent(TrackingSystemData.Snowplow(action = "hotel_opened", category = "hotels"))
    object HotelClosed : StatisticsEvent(TrackingSystemData.Snowplow(action = "hotel_closed", category = "hotels"))
    object BookingOpened : StatisticsEvent(
        TrackingSystemData.Firebase("hotels_booking_opened"),
        TrackingSystemData.Snowplow(action = "booking_opened", category = "hotels"),
    )
    object FavoriteAdded : StatisticsEvent(TrackingSystemData.Snowplow(action = "favorite_added", category = "hotels"))
    object FavoriteRemoved : StatisticsEvent(TrackingSystemData.Snowplow(action = "favorite_removed", category = "hotels"))

    /**
     * The when has no else, so a new HotelAnalyticsEvent does not compile until it is mapped here.
     */
    fun sendEvent(event: HotelAnalyticsEvent) {
        val statisticsEvent = when (event) {
            HotelAnalyticsEvent.OnOpenHotelScreen -> HotelOpened
            HotelAnalyticsEvent.OnCloseHotelScreen -> HotelClosed
            HotelAnalyticsEvent.OnBrowserOpened -> BookingOpened
            HotelAnalyticsEvent.OnFavoriteAdded -> FavoriteAdded
            HotelAnalyticsEvent.OnFavoriteRemoved -> FavoriteRemoved
        }
        /**
         * The params are a snapshot taken at send time, so values set later are not included.
         * search_id replaces any entry with the same key from data.
         */
        val params = data.params() + ("search_id" to searchAnalyticsData.searchId.get())
        /**
         * Each string key becomes a custom param, and the values pass through unchanged.
         */
        statisticsTracker.trackEvent(statisticsEvent, params.mapKeys<_, _, StatisticsParam> { StatisticsParam.CustomParam(it.key) })
    }
}
