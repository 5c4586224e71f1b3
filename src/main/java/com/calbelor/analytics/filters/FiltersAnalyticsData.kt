/*
 * Every field writes into one MemoryDelegate, so params() holds only the keys written since the
 * last reset(), under the string keys given here. Defaults passed to the constructors are
 * therefore not sent until a value is written. EnumValue fields are stored as lower-case names,
 * for example FilterApplySource.QUICK as "quick", and read back through deserialize(), which falls
 * back to the given default. FiltersAnalytics adds "search_id" to these params when it reports
 * filtered results.
 */
package com.calbelor.analytics.filters

import com.calbelor.analytics.Constants
import com.calbelor.analytics.filters.FiltersAnalytics.FilterApplySource
import com.calbelor.analytics.filters.FiltersAnalytics.FilterClosedType
import com.calbelor.analytics.filters.FiltersAnalytics.FilterOpenSource
import com.calbelor.analytics.prefererences.values.CounterValue
import com.calbelor.analytics.prefererences.values.DoubleValue
import com.calbelor.analytics.prefererences.values.EnumValue
import com.calbelor.analytics.prefererences.values.MemoryDelegate
import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.Sort
import io.denison.typedvalue.common.BoolValue
import io.denison.typedvalue.common.IntValue
import io.denison.typedvalue.common.StringValue

/**
 * The current search's filtering as the filters analytics report it, kept in memory for the
 * process: how the filters were opened, applied and closed, the counters, what each filter is set
 * to, the sort and how many hotels are left.
 */
class FiltersAnalyticsData {

    /**
     * One delegate for every field, so reset() clears them all together and params() reads them
     * all at once.
     */
    private val delegate = MemoryDelegate()

    /**
     * Read with deserialize(); an unset or unmatched stored string gives GENERAL.
     */
    val filterType = EnumValue(delegate, "filter_type", FilterApplySource.values(), FilterApplySource.GENERAL)
    val filterReferrer = EnumValue(delegate, "filter_referrer", FilterOpenSource.values(), FilterOpenSource.RESULTS)
    /**
     * NONE is only the deserialize() fallback; until a close type is written, params() carries no
     * filter_closed_type at all.
     */
    val filterClosedType = EnumValue(delegate, "filter_closed_type", FilterClosedType.values(), FilterClosedType.NONE)
    /**
     * The only field constructed with an explicit true; like the others, it is absent from
     * params() until it is written.
     */
    val inInitialState = BoolValue(delegate, "in_initial_state", true)
    /**
     * Each increment() reads and then writes, so two increments after reset() leave 2.
     */
    val filterIteration = CounterValue(delegate, "filter_iteration")
    val filterFullScreenIteration = CounterValue(delegate, "filter_full_screen_iteration")
    /**
     * Counted apart from filterIteration, under its own key.
     */
    val sortIteration = CounterValue(delegate, "sort_iteration")
    /**
     * Stored as the lower-case Sort.Type name, for example POPULARITY as "popularity", which is
     * also the deserialize() fallback.
     */
    val sortType = EnumValue(delegate, "sort_type", Sort.Type.values(), Sort.Type.POPULARITY)
    /**
     * Same key as SearchAnalyticsData.numHotelsWithOffers, but each class has its own
     * MemoryDelegate, so the two values never overwrite each other.
     */
    val numHotelsWithOffers = IntValue(delegate, "num_hotels_with_offers")
    val firstToughFiltersTracked = BoolValue(delegate, "first_tough_filters_tracked")
    /** Set once the filters screen's restore row set an earlier search's filters on this one. */
    val previousFiltersRestored = BoolValue(delegate, "previous_filters_restored")

    /**
     * Flags and amounts are separate keys; writing filterPriceMinValue or filterPriceMaxValue
     * leaves the matching flag as it was.
     */
    val filterPrice = BoolValue(delegate, "filter_price")
    val filterPriceMin = BoolValue(delegate, "filter_price_min")
    val filterPriceMax = BoolValue(delegate, "filter_price_max")
    val filterPriceMinValue = DoubleValue(delegate, "filter_price_min_value")
    val filterPriceMaxValue = DoubleValue(delegate, "filter_price_max_value")
    val filterDistance = BoolValue(delegate, "filter_distance")
    val filterDistanceSize = DoubleValue(delegate, "filter_distance_size")
    /**
     * The summary flag and the five per-level flags are independent keys, each sent only once it
     * has been written.
     */
    val filterStars = BoolValue(delegate, "filter_stars")
    val filterStarsOne = BoolValue(delegate, "filter_stars_one")
    val filterStarsTwo = BoolValue(delegate, "filter_stars_two")
    val filterStarsThree = BoolValue(delegate, "filter_stars_three")
    val filterStarsFour = BoolValue(delegate, "filter_stars_four")
    val filterStarsFive = BoolValue(delegate, "filter_stars_five")
    val filterRating = IntValue(delegate, "filter_rating")
    /**
     * Stored as the lower-case Proposal.MealType name; NONE, stored as "none", is the
     * deserialize() fallback.
     */
    val filterFood = EnumValue(delegate, "filter_food", Proposal.MealType.values(), Proposal.MealType.NONE)
    val filterPayNow = BoolValue(delegate, "filter_pay_now")
    val filterPayLater = BoolValue(delegate, "filter_pay_later")
    val filterCancellation = BoolValue(delegate, "filter_cancellation")
    /**
     * A separate key from the four per-type flags below it; writing one does not change the
     * others.
     */
    val filterPropertyType = BoolValue(delegate, "filter_property_type")
    val filterHotels = BoolValue(delegate, "filter_hotels")
    val filterApartments = BoolValue(delegate, "filter_apartments")
    val filterHostels = BoolValue(delegate, "filter_hostels")
    val filterVillas = BoolValue(delegate, "filter_villas")
    val filterHideDormitory = BoolValue(delegate, "filter_hide_dormitory")
    val filterHideNoRooms = BoolValue(delegate, "filter_hide_no_rooms")
    val filterBathroom = BoolValue(delegate, "filter_bathroom")
    val filterBedTypeDouble = BoolValue(delegate, "filter_bed_type_double")
    val filterBedTypeTwin = BoolValue(delegate, "filter_bed_type_twin")
    val filterPrivatePool = BoolValue(delegate, "filter_private_pool")
    val filterRoomWifi = BoolValue(delegate, "filter_room_wifi")
    val filterAirConditioning = BoolValue(delegate, "filter_air_conditioning")
    val filterHairdryer = BoolValue(delegate, "filter_hairdryer")
    val filterSafe = BoolValue(delegate, "filter_safe")
    val filterTv = BoolValue(delegate, "filter_tv")
    val filterView = BoolValue(delegate, "filter_view")
    val filterSmoking = BoolValue(delegate, "filter_smoking")
    val filterParking = BoolValue(delegate, "filter_parking")
    val filterRestaurant = BoolValue(delegate, "filter_restaurant")
    val filterPool = BoolValue(delegate, "filter_pool")
    val filterPrivateBeach = BoolValue(delegate, "filter_private_beach")
    val filterFitness = BoolValue(delegate, "filter_fitness")
    val filterPets = BoolValue(delegate, "filter_pets")
    val filterLaundry = BoolValue(delegate, "filter_laundry")
    val filterAccessibility = BoolValue(delegate, "filter_accessibility")
    val filter247 = BoolValue(delegate, "filter_24_7")
    val filterSpa = BoolValue(delegate, "filter_spa")
    /**
     * Both review filters are enums stored by lower-case name, with NONE and FALSE as their
     * deserialize() fallbacks.
     */
    val filterTotalReviews = EnumValue(delegate, "filter_total_reviews", Constants.TotalReviews.values(), Constants.TotalReviews.NONE)
    val filterLocaleReviews = EnumValue(delegate, "filter_locale_reviews", Constants.LocaleReviews.values(), Constants.LocaleReviews.FALSE)
    val filterDistricts = BoolValue(delegate, "filter_districts")
    val filterOTA = BoolValue(delegate, "filter_ota")
    val filterChains = BoolValue(delegate, "filter_chains")
    /** The enabled vibes' names, comma-separated. */
    val filterVibe = StringValue(delegate, "filter_vibe")

    /** Everything set so far, by key, as the events send it. */
    fun params(): Map<String, Any> = delegate.snapshot()

    /** Forgets everything: each new search starts from the defaults. */
    fun reset() = delegate.clear()
}
