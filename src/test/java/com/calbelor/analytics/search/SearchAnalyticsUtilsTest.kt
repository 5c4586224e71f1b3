/*
 * Checks that toMarketingParams turns stored search data into marketing params keyed by
 * StatisticsParam, and that calling it on null data gives an empty map.
 */
package com.calbelor.analytics.search

import cyvatix.common.statistics.api.StatisticsParam
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDate

class SearchAnalyticsUtilsTest {

    @Test
    fun `marketing params carry the search's dates, nights, guests and place, and no search gives none`() {
        val checkIn = LocalDate.of(2027, 3, 3)
        val checkOut = LocalDate.of(2027, 3, 6)
        // Kids are set to 2 while children and infants are 1 each; no expected param repeats the
        // kids count on its own.
        val data = SearchAnalyticsData().apply {
            searchCheckIn.set(checkIn)
            searchCheckOut.set(checkOut)
            searchAdultsCount.set(2)
            searchKidsCount.set(2)
            searchChildrenCount.set(1)
            searchInfantCount.set(1)
            searchLatinCityName.set("New York")
            searchLatinCountry.set("United States")
            searchLatinFullName.set("New York, United States")
        }

        // Nights is 3, the days from check-in to check-out. The dates go out twice: as ISO strings
        // for check-in and check-out, and as LocalDate values for travel start and end.
        assertEquals(
            mapOf(
                StatisticsParam.Adults to 2,
                StatisticsParam.CheckInDate to "2027-03-03",
                StatisticsParam.CheckOutDate to "2027-03-06",
                StatisticsParam.Children to 1,
                StatisticsParam.City to "New York",
                StatisticsParam.ContentId to "101",
                StatisticsParam.ContentType to "Hotel",
                StatisticsParam.Country to "United States",
                StatisticsParam.Infants to 1,
                StatisticsParam.Nights to 3,
                StatisticsParam.Passengers to 4,
                StatisticsParam.Region to "New York, United States",
                StatisticsParam.TravelEnd to checkOut,
                StatisticsParam.TravelStart to checkIn,
            ),
            data.toMarketingParams("101"),
        )
        // A null receiver yields no params, even when a content id is given.
        assertEquals(emptyMap<StatisticsParam, Any>(), (null as SearchAnalyticsData?).toMarketingParams("101"))
    }
}
