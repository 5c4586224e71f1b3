/*
 * Holds the hotel screen's analytics fields as typed values in one in-memory store, each under its
 * own key. Code elsewhere sets them as the screen learns things, and params() snapshots whatever
 * has been set so an event can send it. Values are grouped in the order they are reported: the
 * hotel and its offers, the upsale, the booking-page click, the offer selected, and an outdated
 * offer. Enum values are given their type's values and a default. Formatted values are given a
 * lambda that turns the value into the string sent.
 */
package com.calbelor.ui.screen.hotel.analytics

import com.calbelor.analytics.AnalyticsValues
import com.calbelor.analytics.Constants.HighlightType
import com.calbelor.analytics.Constants.UpsaleType
import com.calbelor.analytics.favorites.FavoritesActionSource
import com.calbelor.analytics.prefererences.values.DoubleValue
import com.calbelor.analytics.prefererences.values.DurationValue
import com.calbelor.analytics.prefererences.values.EnumValue
import com.calbelor.analytics.prefererences.values.FormattedValue
import com.calbelor.analytics.prefererences.values.LongValue
import com.calbelor.analytics.prefererences.values.MemoryDelegate
import com.calbelor.analytics.prefererences.values.RepeatValue
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.Sort
import com.calbelor.core.hotel.HotelSource
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.ui.screen.hotel.browser.BrowserSource
import io.denison.typedvalue.common.BoolValue
import io.denison.typedvalue.common.IntValue
import io.denison.typedvalue.common.StringValue

/**
 * One hotel screen as its analytics report it, kept in memory while the screen is open: the hotel and its offers when
 * its data loaded, the best offer's upsale, the booking page opened (the click and the offer selected) and an outdated
 * offer tapped.
 */
class HotelAnalyticsData {

    /**
     * The single store: every value below writes to it, and params() reads from it. The data lives
     * only as long as this object.
     */
    private val delegate = MemoryDelegate()

    /**
     * Screen-level facts: whether the data loaded, the time spent on screen, and whether the
     * search had finished.
     */
    val dataLoaded = BoolValue(delegate, "data_loaded")
    val screenDuration = DurationValue(delegate, "screen_duration")
    val searchFinished = BoolValue(delegate, "search_finished")

    /**
     * The hotel and where it is.
     */
    val hotelId = StringValue(delegate, "hotel_id")
    val hotelName = StringValue(delegate, "hotel_name")
    val cityId = StringValue(delegate, "city_id")
    val countryId = StringValue(delegate, "country_id")
    val cityName = StringValue(delegate, "city_name")
    val countryName = StringValue(delegate, "country_name")
    val districtId = IntValue(delegate, "district_id")
    /**
     * referrer and source_view both use the source mapping defined below.
     */
    val referrer = FormattedValue<HotelSource>(delegate, "referrer", ::source)
    val sourceView = FormattedValue<HotelSource>(delegate, "source_view", ::source)
    /**
     * POPULARITY is the default given for sort_type.
     */
    val sortType = EnumValue(delegate, "sort_type", Sort.Type.values(), Sort.Type.POPULARITY)
    val position = IntValue(delegate, "position")
    val rank = IntValue(delegate, "rank")
    val bookingsAmount = IntValue(delegate, "bookings_amount")
    /**
     * The type is sent as its lowercase name, and a null type is sent as unknown.
     */
    val hotelType = FormattedValue<PropertyType.Extended?>(delegate, "hotel_type") { it?.name?.lowercase() ?: UNKNOWN }
    /**
     * A null rentals type is sent as unknown.
     */
    val rentalsType = FormattedValue<String?>(delegate, "rentals_type") { it ?: UNKNOWN }
    val offerType = EnumValue(delegate, "offer_type", RoomsAvailability.values(), RoomsAvailability.UNKNOWN)
    val priceHighlighted = EnumValue(delegate, "price_highlighted", HighlightType.values(), HighlightType.NONE)
    val hasDiscount = BoolValue(delegate, "has_discount")
    val favoriteReferrer = EnumValue(delegate, "favorite_referrer", FavoritesActionSource.values(), FavoritesActionSource.HOTEL)
    val actualInFavorites = BoolValue(delegate, "actual_in_favorites")
    /**
     * A list is sent as one comma-joined string; for example, [a, b] becomes a,b.
     */
    val badges = FormattedValue<List<String>>(delegate, "badges") { it.joinToString(",") }
    val resultsBadges = FormattedValue<List<String>>(delegate, "results_badges") { it.joinToString(",") }
    /**
     * Stored separately from results_badges, which is sent as a joined string.
     */
    val resultsBadgesCount = IntValue(delegate, "results_badges_count")
    val stars = IntValue(delegate, "stars")
    val rating = IntValue(delegate, "rating")
    val bestOfferGateName = StringValue(delegate, "best_offer_gate_name")
    val bestOfferLabelsCount = IntValue(delegate, "best_offer_labels_count")
    val minOfferPriceUsd = IntValue(delegate, "min_offer_price_usd")
    val minOfferPrice = IntValue(delegate, "min_offer_price")
    val minOfferPricePerDay = IntValue(delegate, "min_offer_price_per_day")
    val partnersCount = IntValue(delegate, "partners_count")
    val offersCount = IntValue(delegate, "offers_count")
    val anyRoomHasPhotos = BoolValue(delegate, "any_room_has_photos")
    val bestOfferRoomHasPhotos = BoolValue(delegate, "best_offer_room_has_photos")
    val amenitiesCount = IntValue(delegate, "amenities_count")
    val photosCount = IntValue(delegate, "photos_count")
    val photosCountViewedBefore = IntValue(delegate, "photos_count_viewed_before")
    val reviewsCount = IntValue(delegate, "reviews_count")
    val hasSmartReviews = BoolValue(delegate, "has_smart_reviews")
    val searchParamsLatinFullName = StringValue(delegate, "search_params_latin_full_name")
    val searchParamsCurrency = StringValue(delegate, "search_params_currency")
    val hotelBanner = BoolValue(delegate, "hotel_banner")

    /**
     * The best offer's upsale: whether it showed, its amount, its type and its meal.
     */
    val upsaleShowed = BoolValue(delegate, "upsale_showed")
    val upsaleAmount = DoubleValue(delegate, "upsale_amount")
    val upsaleType = EnumValue(delegate, "upsale_type", UpsaleType.values(), UpsaleType.NONE)
    val upsaleFood = EnumValue(delegate, "upsale_food", Proposal.MealType.values(), Proposal.MealType.NONE)
    val upsaleUsage = BoolValue(delegate, "upsale_usage")

    /**
     * The booking-page click: room, gate, and where it was opened from.
     */
    val clickRoomId = IntValue(delegate, "click_room_id")
    val clickGateId = IntValue(delegate, "click_gate_id")
    val clickGateName = StringValue(delegate, "click_gate_name")
    val clickReferrer = EnumValue(delegate, "click_referrer", BrowserSource.values(), BrowserSource.BEST_OFFER)
    /** Whether the same offer was opened from the same place before. */
    val clickRepeat = RepeatValue<Triple<Int, Int, BrowserSource>>(delegate, "click_repeat")

    /**
     * The traits of the offer whose booking page opened.
     */
    val selectReferrer = EnumValue(delegate, "select_referrer", SelectSource.values(), SelectSource.HOTEL)
    val selectLowestPrice = BoolValue(delegate, "select_lowest_price")
    val selectUpsale = BoolValue(delegate, "select_upsale")
    val selectUpsaleBed = BoolValue(delegate, "select_upsale_bed")
    val selectPrivateFare = BoolValue(delegate, "select_private_fare")
    val selectOfferPrice = IntValue(delegate, "select_offer_price")
    val selectDayPrice = IntValue(delegate, "select_day_price")
    val selectRoomType = StringValue(delegate, "select_room_type")
    val selectLabels = IntValue(delegate, "select_labels")
    val selectBankCard = BoolValue(delegate, "select_bank_card")
    val selectPayNow = BoolValue(delegate, "select_pay_now")
    val selectPayLater = BoolValue(delegate, "select_pay_later")
    val selectCancellation = BoolValue(delegate, "select_cancellation")
    /**
     * The bathroom type uses its own value class from AnalyticsValues.
     */
    val selectBathroom = AnalyticsValues.BathroomTypeValue(delegate, "select_bathroom")
    val selectFood = EnumValue(delegate, "select_food", Proposal.MealType.values(), Proposal.MealType.NONE)
    /**
     * A bed is sent as its option, and a null bed is sent as unknown.
     */
    val selectBed = FormattedValue<Proposal.BedType?>(delegate, "select_bed") { it?.option ?: UNKNOWN }
    val selectView = BoolValue(delegate, "select_view")
    val selectSmoking = BoolValue(delegate, "select_smoking")
    val selectLastRoom = BoolValue(delegate, "select_last_room")
    val selectIncludedTaxes = BoolValue(delegate, "select_included_taxes")
    val selectExcludedTaxes = BoolValue(delegate, "select_excluded_taxes")
    val selectDiffFood = BoolValue(delegate, "select_diff_food")
    val selectDiffFoodActual = IntValue(delegate, "select_diff_food_actual")
    val selectDiffCancellation = BoolValue(delegate, "select_diff_cancellation")
    val selectDiffView = BoolValue(delegate, "select_diff_view")
    val selectDiffBeds = BoolValue(delegate, "select_diff_beds")

    /**
     * An outdated offer that was tapped: when, which room, and its times.
     */
    val outdateFromTime = AnalyticsValues.OutdateFromTimeValue(delegate, "outdate_from_time")
    val outdateRoomId = IntValue(delegate, "outdate_room_id")
    val outdateTimeFromSearch = LongValue(delegate, "outdate_time_from_search")
    val outdateTimeAmount = LongValue(delegate, "outdate_time_amount")

    /** Everything set so far, by key, as the events send it. */
    fun params(): Map<String, Any> = delegate.snapshot()

    private companion object {
        // Sent in place of a null hotel type, rentals type or bed.
        const val UNKNOWN = "unknown"

        // The when has no else, so a new HotelSource case does not compile until it is mapped
        // here.
        fun source(source: HotelSource): String = when (source) {
            HotelSource.Results -> "results"
        }
    }
}
