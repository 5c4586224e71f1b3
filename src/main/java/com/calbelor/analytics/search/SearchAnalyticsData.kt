package com.calbelor.analytics.search

import com.calbelor.analytics.prefererences.values.LocalDateValue
import com.calbelor.analytics.prefererences.values.MemoryDelegate
import io.denison.typedvalue.common.BoolValue
import io.denison.typedvalue.common.IntValue
import io.denison.typedvalue.common.StringValue

/**
 * The current hotels search as analytics report it, kept in memory for the process: its id, dates,
 * guests (all kids, and of them the children and the infants), the destination's latin names,
 * how many hotels with offers its results first showed, whether it had finished and how many
 * hotels' photos were swiped in its results.
 */
class SearchAnalyticsData {

    private val delegate = MemoryDelegate()

    val searchId = StringValue(delegate, "search_id")
    val searchCheckIn = LocalDateValue(delegate, "search_check_in")
    val searchCheckOut = LocalDateValue(delegate, "search_check_out")
    val searchAdultsCount = IntValue(delegate, "search_adults_count")
    val searchKidsCount = IntValue(delegate, "search_kids_count")
    val searchChildrenCount = IntValue(delegate, "search_children_count")
    val searchInfantCount = IntValue(delegate, "search_infant_count")
    val searchLatinCityName = StringValue(delegate, "search_latin_city_name")
    val searchLatinCountry = StringValue(delegate, "search_latin_country")
    val searchLatinFullName = StringValue(delegate, "search_latin_full_name")
    val numHotelsWithOffers = IntValue(delegate, "num_hotels_with_offers")
    val searchFinished = BoolValue(delegate, "search_finished")
    val uniquePhotosSwiped = IntValue(delegate, "unique_photos_swiped")
}
