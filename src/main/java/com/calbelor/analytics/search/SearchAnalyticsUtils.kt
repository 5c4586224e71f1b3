/*
 * Converts optional search state into a flat map of marketing statistics parameters keyed by
 * StatisticsParam, reading each value through its get() accessor and formatting dates with one
 * shared pattern.
 */
package com.calbelor.analytics.search

import cyvatix.common.statistics.api.StatisticsParam
import com.ixdelia.utils.kotlin.DateUtils
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter

/**
 * The fixed US locale keeps the year-month-day output the same whatever the device locale is.
 */
val DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
/**
 * Returns an empty map when the receiver is null, so callers need no null check. Check-in and
 * check-out appear twice: as formatted strings under the date keys and as raw date objects under
 * TravelStart and TravelEnd.
 */
fun SearchAnalyticsData?.toMarketingParams(contentId: String): Map<StatisticsParam, Any> {
    return this?.run {
        val travelStart = searchCheckIn.get()
        val travelEnd = searchCheckOut.get()
        // Passengers adds only adults and kids; children and infants are reported from their own
        // getters and are not summed here, e.g. 2 adults and 1 kid give 3.
        val passengers = searchAdultsCount.get() + searchKidsCount.get()
        mapOf(
            StatisticsParam.Adults to searchAdultsCount.get(),
            StatisticsParam.CheckInDate to travelStart.format(DATE_FORMAT),
            StatisticsParam.CheckOutDate to travelEnd.format(DATE_FORMAT),
            StatisticsParam.Children to searchChildrenCount.get(),
            StatisticsParam.City to searchLatinCityName.get(),
            StatisticsParam.ContentId to contentId,
            StatisticsParam.ContentType to "Hotel",
            StatisticsParam.Country to searchLatinCountry.get(),
            StatisticsParam.Infants to searchInfantCount.get(),
            StatisticsParam.Nights to DateUtils.daysBetween(travelStart, travelEnd),
            StatisticsParam.Passengers to passengers,
            StatisticsParam.Region to searchLatinFullName.get(),
            StatisticsParam.TravelEnd to travelEnd,
            StatisticsParam.TravelStart to travelStart
        )
    } ?: emptyMap()
}
