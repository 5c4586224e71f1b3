/*
 * Models search analytics as a sealed hierarchy under AnalyticsEvent, so a `when` over it must
 * cover every case. Stateless lifecycle steps are singleton objects, while errors and hotel events
 * are data classes carrying their payload.
 */
package com.calbelor.analytics.search

import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.Constants.HotelImpressionSource
import com.calbelor.sdk.model.GodHotel

sealed class SearchAnalyticsEvent : AnalyticsEvent() {
    object SearchStarted : SearchAnalyticsEvent()
    data class SearchError(val error: Throwable) : SearchAnalyticsEvent()
    object ResultsReceived : SearchAnalyticsEvent()
    object NotificationSend : SearchAnalyticsEvent()

    data class HotelImpression(
        val hotel: GodHotel,
        val searchId: String,
        val source: HotelImpressionSource,
        val positionInList: Int
    ) : SearchAnalyticsEvent()

    /**
     * Carries the same four fields as HotelImpression; only the type separates a hotel that was
     * shown from one the user acted on.
     */
    data class HotelInteraction(
        val hotel: GodHotel,
        val searchId: String,
        val source: HotelImpressionSource,
        val positionInList: Int
    ) : SearchAnalyticsEvent()
}
