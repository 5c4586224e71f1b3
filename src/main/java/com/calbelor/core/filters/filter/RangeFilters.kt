package com.calbelor.core.filters.filter

import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.sdk.model.GodHotel
import cyvatix.common.filters.base.FilterWithParams
import cyvatix.common.util.DistanceUtils

/** Offers whose price is in the chosen range; the initial range is that of the search's offers. */
class PriceFilter(initialParams: Params?) : FilterWithParams<GodHotel, PriceFilter.Params>(initialParams), OfferFilter {

    data class Params(val priceRange: ClosedFloatingPointRange<Double>)

    val availablePriceRange: ClosedFloatingPointRange<Double>?
        get() = initialParams?.priceRange

    override fun passesOffer(offer: Proposal): Boolean = params?.priceRange?.contains(offer.price) ?: true

    override fun passes(item: GodHotel): Boolean = item.offers.any(::passesOffer)
}

/** Hotels at most [Params.distance] meters from the target; initially as far as the farthest hotel. */
class DistanceFilter(initialParams: Params?) : FilterWithParams<GodHotel, DistanceFilter.Params>(initialParams) {

    data class Params(val distanceTarget: DistanceTarget.SingleLocation, val distance: Double)

    override fun passes(item: GodHotel): Boolean {
        val params = params ?: return true
        return distance(params.distanceTarget.location, item.hotel.coordinates) <= params.distance
    }

    /** Starts over, measuring from [target]: as far as the farthest of [hotels] from it. */
    fun measureFrom(target: DistanceTarget.SingleLocation, hotels: List<GodHotel>) =
        reset(Params(target, hotels.maxOfOrNull { distance(target.location, it.hotel.coordinates) } ?: 0.0))

    companion object {
        fun distance(from: Coordinates, to: Coordinates): Double = DistanceUtils.distanceMeters(from.lat, from.lon, to.lat, to.lon)
    }
}

/** Hotels rated at least [Params.minRating] (0..100). */
class RatingFilter : FilterWithParams<GodHotel, RatingFilter.Params>(Params(0)) {

    data class Params(val minRating: Int)

    override fun passes(item: GodHotel): Boolean = item.hotel.rating >= (params?.minRating ?: 0)
}

/** Hotels whose number of reviews is in the range; the initial range is that of the search's hotels. */
class ReviewsCountFilter(initialParams: Params?) : FilterWithParams<GodHotel, ReviewsCountFilter.Params>(initialParams) {

    data class Params(val reviewsCountRange: IntRange)

    val availableReviewsCountRange: IntRange?
        get() = initialParams?.reviewsCountRange

    override fun passes(item: GodHotel): Boolean = params?.reviewsCountRange?.contains(item.hotel.reviewsCount) ?: true
}

/**
 * Hotels by the share of their reviews written in the user's [language]: MORE keeps those with at
 * least half of them, LESS those with fewer; NEUTRAL keeps all.
 */
class UserLanguageFilter(private val language: String) :
    FilterWithParams<GodHotel, UserLanguageFilter.Params>(Params(Params.State.NEUTRAL)) {

    data class Params(val state: State) {
        enum class State { MORE, LESS, NEUTRAL }
    }

    override fun passes(item: GodHotel): Boolean {
        val reviews = item.hotel.reviewsByLanguage
        val inLanguage = 2 * (reviews[language] ?: 0) >= reviews.values.sum() && reviews.isNotEmpty()
        return when (params?.state) {
            Params.State.MORE -> inLanguage
            Params.State.LESS -> !inLanguage
            else -> true
        }
    }
}
