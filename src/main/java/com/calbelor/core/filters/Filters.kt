/*
 * Builds every filter of one search from its first hotels and keeps them in a fixed list, which
 * isEnabled, observe and apply walk. apply tests the enabled hotel-level filters on each hotel. If
 * any enabled filter is an OfferFilter, apply then keeps only the offers that pass all of them and
 * drops hotels left with none. update resets the price range and adds agency switches as results
 * arrive. restore copies an earlier Filters' settings onto these, clamped to these hotels' ranges.
 */
package com.calbelor.core.filters

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.AccessibilityFilter
import com.calbelor.core.filters.filter.AgencyFilter
import com.calbelor.core.filters.filter.AirConditioningFilter
import com.calbelor.core.filters.filter.AnyOfFilterGroup
import com.calbelor.core.filters.filter.ChainFilter
import com.calbelor.core.filters.filter.DistanceFilter
import com.calbelor.core.filters.filter.DistrictFilter
import com.calbelor.core.filters.filter.DoubleBedFilter
import com.calbelor.core.filters.filter.FitnessFilter
import com.calbelor.core.filters.filter.HairdryerFilter
import com.calbelor.core.filters.filter.HotelAmenityFilter
import com.calbelor.core.filters.filter.HotelNameFilter
import com.calbelor.core.filters.filter.LaundryFilter
import com.calbelor.core.filters.filter.MealFilter
import com.calbelor.core.filters.filter.NotDormitoryFilter
import com.calbelor.core.filters.filter.NotSoldOutFilter
import com.calbelor.core.filters.filter.OfferFilter
import com.calbelor.core.filters.filter.OfferFilterGroup
import com.calbelor.core.filters.filter.OfferOptionFilter
import com.calbelor.core.filters.filter.ParkingFilter
import com.calbelor.core.filters.filter.PaymentAtHotelFilter
import com.calbelor.core.filters.filter.PaymentNowFilter
import com.calbelor.core.filters.filter.PetsAllowedFilter
import com.calbelor.core.filters.filter.PoolFilter
import com.calbelor.core.filters.filter.PriceFilter
import com.calbelor.core.filters.filter.PrivateBathroomFilter
import com.calbelor.core.filters.filter.PrivateBeachFilter
import com.calbelor.core.filters.filter.PrivatePoolFilter
import com.calbelor.core.filters.filter.PropertyTypeFilter
import com.calbelor.core.filters.filter.PropertyTypeFinalFilter
import com.calbelor.core.filters.filter.PropertyTypeLiveFilter
import com.calbelor.core.filters.filter.RatingFilter
import com.calbelor.core.filters.filter.RefundableFilter
import com.calbelor.core.filters.filter.RestaurantFilter
import com.calbelor.core.filters.filter.ReviewsCountFilter
import com.calbelor.core.filters.filter.SafeFilter
import com.calbelor.core.filters.filter.SmokingAllowedFilter
import com.calbelor.core.filters.filter.SpaFilter
import com.calbelor.core.filters.filter.StarRatingFilter
import com.calbelor.core.filters.filter.TvFilter
import com.calbelor.core.filters.filter.TwentyFourHoursReceptionFilter
import com.calbelor.core.filters.filter.TwinBedsFilter
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.core.filters.filter.VibeFilter
import com.calbelor.core.filters.filter.ViewFilter
import com.calbelor.core.filters.filter.WiFiFilter
import com.calbelor.sdk.model.GodHotel
import cyvatix.common.filters.base.Filter
import cyvatix.common.filters.base.FilterGroup
import cyvatix.common.filters.base.FilterWithoutParams
import io.reactivex.Observable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The filters of one hotel search, made from its first hotels: their ranges (price, distance from
 * the [target]'s location, reviews) and choices (districts, agencies, chains) are those of these hotels; later
 * results bring their agencies and prices in ([update]). A
 * hotel passes when it passes every enabled filter; the offer filters also keep, of each hotel,
 * only the offers that pass them all, and a hotel left without offers then drops out.
 */
class Filters(hotels: List<GodHotel>, target: DistanceTarget.SingleLocation?, userLanguage: String) {

    /**
     * Null when the hotels have no offers, so the price filter then starts without a range.
     */
    val priceFilter = PriceFilter(priceParams(hotels))
    /**
     * The initial distance is that of the farthest hotel, so the initial filter passes every
     * hotel. Without a target the filter has no params. With a target, maxOf throws on an empty
     * hotel list.
     */
    val distanceFilter = DistanceFilter(
        target?.let { DistanceFilter.Params(it, hotels.maxOf { hotel -> DistanceFilter.distance(it.location, hotel.hotel.coordinates) }) },
    )
    /**
     * One switch for each star count from 1 to 5. A hotel passes the group when its stars match an
     * enabled switch.
     */
    val starRatingFilters = AnyOfFilterGroup((1..5).map { StarRatingFilter(it) })
    val ratingFilter = RatingFilter()
    /**
     * anyOf: an offer passes when its meal type is any of the chosen ones.
     */
    val mealsFilters = OfferFilterGroup(Proposal.MealType.values().map { MealFilter(it) }, anyOf = true)
    /**
     * Not anyOf: an offer must carry every chosen payment option, for example both pay_now and
     * refundable.
     */
    val paymentFilters = OfferFilterGroup<OfferOptionFilter>(listOf(PaymentNowFilter(), PaymentAtHotelFilter(), RefundableFilter()), anyOf = false)
    /**
     * This group and the final group are both in filters. With switches on in each, a hotel must
     * match an enabled type in both.
     */
    val propertyTypeLiveFilters = AnyOfFilterGroup<PropertyTypeFilter>(
        listOf(PropertyTypeLiveFilter.HotelFilter(), PropertyTypeLiveFilter.ApartmentFilter(), PropertyTypeLiveFilter.HostelFilter(), PropertyTypeLiveFilter.VillaFilter()),
    )
    val propertyTypeFinalFilters = AnyOfFilterGroup<PropertyTypeFilter>(
        listOf(PropertyTypeFinalFilter.HotelFilter(), PropertyTypeFinalFilter.ApartmentFilter(), PropertyTypeFinalFilter.HostelFilter(), PropertyTypeFinalFilter.VillaFilter()),
    )
    /**
     * An offer filter. When on, it removes dormitory offers, and a hotel drops out only when no
     * other offers remain.
     */
    val notDormitoryFilter = NotDormitoryFilter()
    /**
     * A hotel filter that tests roomsAvailability, not offers.
     */
    val notSoldOutFilter = NotSoldOutFilter()
    /**
     * Not anyOf: each kept offer must have every chosen room amenity.
     */
    val roomAmenityFilters = OfferFilterGroup<OfferOptionFilter>(
        listOf(
            PrivateBathroomFilter(), DoubleBedFilter(), TwinBedsFilter(), PrivatePoolFilter(), WiFiFilter(), AirConditioningFilter(),
            HairdryerFilter(), SafeFilter(), TvFilter(), ViewFilter(), SmokingAllowedFilter(),
        ),
        anyOf = false,
    )
    /**
     * An ordinary FilterGroup of hotel filters. Its children test the hotel's amenities, so apply
     * never uses them to remove offers.
     */
    val hotelAmenityFilters = FilterGroup<GodHotel, HotelAmenityFilter>(
        listOf(
            ParkingFilter(), RestaurantFilter(), PoolFilter(), PrivateBeachFilter(), FitnessFilter(), PetsAllowedFilter(),
            LaundryFilter(), AccessibilityFilter(), TwentyFourHoursReceptionFilter(), SpaFilter(),
        ),
    )
    /**
     * Spans the fewest to the most reviews among the first hotels; for example, 3, 40 and 12
     * reviews give 3..40. minOf and maxOf throw on an empty list, so a Filters needs at least one
     * hotel.
     */
    val reviewsCountFilter = ReviewsCountFilter(
        ReviewsCountFilter.Params(hotels.minOf { it.hotel.reviewsCount }..hotels.maxOf { it.hotel.reviewsCount }),
    )
    /**
     * Starts NEUTRAL, which passes every hotel. userLanguage is the key looked up in each hotel's
     * reviewsByLanguage.
     */
    val userLanguageFilter = UserLanguageFilter(userLanguage)
    /**
     * One switch for each distinct non-null district of the first hotels. update adds only
     * agencies, so districts that appear only in later hotels get no switch.
     */
    val districtFilters = AnyOfFilterGroup(hotels.mapNotNull { it.hotel.district }.distinct().map { DistrictFilter(it) })
    /**
     * Its iterators work on a snapshot, so appending in addAgencies does not disturb an iteration
     * already running.
     */
    private val agencies = CopyOnWriteArrayList<AgencyFilter>()
    /**
     * agencies must be declared above this line. Property initialisers run top to bottom, and
     * addAgencies here reads and fills that list.
     */
    val agencyFilters = OfferFilterGroup(agencies, anyOf = true).also { addAgencies(hotels) }
    /**
     * Like districts, chains come only from the first hotels.
     */
    val chainFilters = AnyOfFilterGroup(hotels.mapNotNull { it.hotel.chain }.distinct().map { ChainFilter(it) })
    /**
     * One switch for every Vibe value, whether or not these hotels have it.
     */
    val vibeFilters = AnyOfFilterGroup(Hotel.Vibe.values().map { VibeFilter(it) })
    val hotelNameFilter = HotelNameFilter()

    /**
     * apply, observe and isEnabled see only the filters in this list. A filter left out is never
     * applied, observed or counted, and apply tests the hotel filters in this order.
     */
    private val filters: List<Filter<GodHotel>> = listOf(
        priceFilter, distanceFilter, starRatingFilters, ratingFilter, mealsFilters, paymentFilters, propertyTypeLiveFilters,
        propertyTypeFinalFilters, notDormitoryFilter, notSoldOutFilter, roomAmenityFilters, hotelAmenityFilters,
        reviewsCountFilter, userLanguageFilter, districtFilters, agencyFilters, chainFilters, vibeFilters, hotelNameFilter,
    )

    /**
     * True when at least one listed filter is enabled. A group counts by its own isEnabled.
     */
    val isEnabled: Boolean
        get() = filters.any { it.isEnabled }

    /** Takes a later result's [hotels] in: their new agencies join the choice and their prices the range; what the user set stays. */
    fun update(hotels: List<GodHotel>) {
        // Replaces initialParams with the price span of only the hotels passed in, not a union
        // with earlier ranges.
        priceFilter.initialParams = priceParams(hotels)
        addAgencies(hotels)
    }

    /**
     * Gathers every offer's price and returns min..max; for example, 80, 120 and 95 give
     * 80.0..120.0. The non-null assertions hold because takeIf lets only a non-empty list through.
     * With no offers the result is null.
     */
    private fun priceParams(hotels: List<GodHotel>) = hotels.flatMap { it.offers }.map { it.price }.takeIf { it.isNotEmpty() }
        ?.let { prices -> PriceFilter.Params(prices.minOrNull()!!..prices.maxOrNull()!!) }

    private fun addAgencies(hotels: List<GodHotel>) {
        // Takes each offer's gate, one per gate id, and skips ids that agencies already holds, so
        // calling again with the same hotels adds nothing. For example, gates 1, 2, 2 with 1
        // already present add a single filter, for gate 2.
        agencies += hotels.flatMap { it.offers }.map { it.gate }.distinctBy { it.id }
            .filter { gate -> agencies.none { it.gate.id == gate.id } }.map { AgencyFilter(it) }
    }

    /** The switches that every search's filters have, in the same order. */
    private val switches: List<FilterWithoutParams<GodHotel>>
        get() = listOf(
            starRatingFilters.childFilters, mealsFilters.childFilters, paymentFilters.childFilters, propertyTypeLiveFilters.childFilters,
            propertyTypeFinalFilters.childFilters, listOf(notDormitoryFilter, notSoldOutFilter), roomAmenityFilters.childFilters,
            hotelAmenityFilters.childFilters, vibeFilters.childFilters,
        ).flatten()

    /**
     * Sets these filters as [other], an earlier search's, are set: the same switches (districts and chains by name, agencies
     * by gate, where these hotels have them), hotel name, rating and reviews' language, the price and reviews-count ranges
     * as far as these hotels reach, and the distance when it is measured from the same target.
     */
    fun restore(other: Filters) {
        // zip pairs switches by position. This holds because each group listed in switches has the
        // same children in the same order in every Filters.
        switches.zip(other.switches) { mine, theirs -> mine.switch(theirs.isEnabled) }
        // Districts match by name: a district here is switched on exactly when the other search
        // had one of that name on. Districts only the other search had are ignored.
        districtFilters.childFilters.forEach { it.switch(other.districtFilters.enabledFilters().any { o -> o.district == it.district }) }
        // Agencies match by gate id, not by the Gate object.
        agencyFilters.childFilters.forEach { it.switch(other.agencyFilters.enabledFilters().any { o -> o.gate.id == it.gate.id }) }
        chainFilters.childFilters.forEach { it.switch(other.chainFilters.enabledFilters().any { o -> o.chain == it.chain }) }
        // Hotel name, rating and language have no hotel-dependent range, so they are copied as
        // they are.
        hotelNameFilter.query = other.hotelNameFilter.query
        ratingFilter.params = other.ratingFilter.params
        userLanguageFilter.params = other.userLanguageFilter.params
        // Clamps the other range into this search's available range; for example, 50.0..300.0 into
        // 80.0..250.0 gives 80.0..250.0. Nothing is set if the other price filter is off or this
        // search has no prices.
        val prices = priceFilter.availablePriceRange
        other.priceFilter.takeIf { it.isEnabled }?.params?.priceRange?.let { range ->
            if (prices != null) priceFilter.params = PriceFilter.Params(range.start.coerceIn(prices)..range.endInclusive.coerceIn(prices))
        }
        // Same clamping for reviews; for example, 0..100 into 3..40 gives 3..40.
        val reviews = reviewsCountFilter.availableReviewsCountRange
        other.reviewsCountFilter.takeIf { it.isEnabled }?.params?.reviewsCountRange?.let { range ->
            if (reviews != null) reviewsCountFilter.params = ReviewsCountFilter.Params(range.first.coerceIn(reviews)..range.last.coerceIn(reviews))
        }
        // The farthest-hotel distance from this search's target; null when the search has no
        // target.
        val farthest = distanceFilter.initialParams
        val distance = other.distanceFilter.takeIf { it.isEnabled }?.params
        // Targets compare by data-class equality, so a CityCenter and a MapPoint at the same
        // coordinates do not match and the distance is not restored.
        if (farthest != null && distance != null && distance.distanceTarget == farthest.distanceTarget) {
            // Caps the distance at this search's farthest hotel; for example, 5000 m against a
            // farthest of 3200 m gives 3200 m.
            distanceFilter.params = distance.copy(distance = minOf(distance.distance, farthest.distance))
        }
    }

    private fun FilterWithoutParams<GodHotel>.switch(on: Boolean) {
        // Leaves a switch that is already in the wanted state untouched.
        if (isEnabled != on) toggle()
    }

    /** Emits these filters on each change of any of them. */
    fun observe(): Observable<Filters> = Observable.merge(filters.map { it.observe().skip(1) }).map { this }

    /** The hotels that pass, each with the offers that pass. */
    fun apply(hotels: List<GodHotel>): List<GodHotel> {
        // Reads which filters are enabled on each call, so the result follows the current
        // settings.
        val enabled = filters.filter { it.isEnabled }
        // Offer filters, including offer groups and the price filter, are tested offer by offer.
        // All others test the whole hotel.
        val offerFilters = enabled.filterIsInstance<OfferFilter>()
        val hotelFilters = enabled.filter { it !is OfferFilter }
        return hotels.mapNotNull { hotel ->
            if (!hotelFilters.all { it.isPassed(hotel) }) return@mapNotNull null
            // With no offer filter on, the hotel is returned unchanged, with all its offers.
            if (offerFilters.isEmpty()) return@mapNotNull hotel
            // An offer stays only if it passes every enabled offer filter at once. With a meal
            // switch and PaymentNowFilter on, a hotel drops out if its offer with that meal lacks
            // pay_now and its pay_now offer lacks that meal, even though each filter alone would
            // pass it.
            val offers = hotel.offers.filter { offer -> offerFilters.all { it.passesOffer(offer) } }
            // copy swaps in the passing offers and keeps the hotel's other fields.
            if (offers.isEmpty()) null else hotel.copy(offers = offers)
        }
    }
}
