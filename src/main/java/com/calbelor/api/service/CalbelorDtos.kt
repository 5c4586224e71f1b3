package com.calbelor.api.service

import kotlinx.serialization.Serializable

/** [rate] is the price of one unit of the server's base currency in this currency. */
@Serializable
data class CurrencyDto(
    val code: String,
    val sign: String,
    val rate: Double,
    val abbreviation: AbbreviationDto? = null,
)

@Serializable
data class AbbreviationDto(val divider: Int, val suffix: String, val fractionDigits: Int)

/**
 * Dates are ISO (yyyy-MM-dd); [client] names the app that searches. A city's hotels are searched by [cityId], those
 * around a point on the map by its [lat] and [lon].
 */
@Serializable
data class SearchStartRequest(
    val cityId: Int?,
    val checkIn: String,
    val checkOut: String,
    val adults: Int,
    val kids: List<Int>,
    val client: String,
    val lat: Double? = null,
    val lon: Double? = null,
)

/** The TTLs are in ms; [currency] is the code the server's prices are in. */
@Serializable
data class SearchStartResponse(
    val searchId: String,
    val currency: String,
    val resultsTtl: Long,
    val resultsTtlByGate: Map<Int, Long>,
)

/** Every hotel of the search's city with the offers of the gates that answered so far, and the points of interest of the hotels' cities. */
@Serializable
data class SearchResultsResponse(
    val hotels: List<HotelResultDto>,
    val gatesAnswered: Int,
    val gatesTotal: Int,
    val pois: List<CityPoisDto> = emptyList(),
) {

    /** How an offer's price stands out: a gate's private price, or one for mobile apps only. */
    enum class Highlight { PRIVATE, MOBILE }
}

@Serializable
data class CityPoisDto(val city: AutocompleteCityDto, val pois: List<PoiDto>)

/** A point of interest; its [category] tells which kind, e.g. "airport". */
@Serializable
data class PoiDto(val id: Int, val name: String, val category: String, val lat: Double, val lon: Double)

/** [hasRooms] says whether the hotel has a room for the guests at all. */
@Serializable
data class HotelResultDto(
    val hotel: HotelDto,
    val hasRooms: Boolean,
    val offers: List<OfferDto>,
)

@Serializable
data class HotelDto(
    val id: Int,
    val name: String,
    val cityId: Int,
    val stars: Int,
    val rating: Int,
    val address: String,
    val lat: Double,
    val lon: Double,
    val propertyType: String = "hotel",
    val amenities: Set<String> = emptySet(),
    val reviewsCount: Int = 0,
    /** The hotel's reviews by the language they are written in. */
    val reviewsByLanguage: Map<String, Int> = emptyMap(),
    val district: String? = null,
    val chain: String? = null,
    val vibes: Set<String> = emptySet(),
    /** From when guests check in and until when they check out, as "15:00". */
    val checkIn: String? = null,
    val checkOut: String? = null,
)

/** [price] is for the whole stay, in the search's server currency. */
@Serializable
data class OfferDto(
    val roomId: Int,
    val roomName: String,
    val gateId: Int,
    val gateName: String,
    val price: Double,
    /** none, breakfast, half_board, full_board or all_inclusive. */
    val meal: String = "none",
    /** The room's amenities and the gate's payment terms (refundable, pay_now, pay_at_hotel). */
    val options: Set<String> = emptySet(),
    /** The gate's booking page of the offer. */
    val link: String? = null,
    /** "private" or "mobile" for a price that stands out so ([SearchResultsResponse.Highlight]), else null. */
    val highlight: String? = null,
)

/** The cities and hotels whose names hold the typed text (GET hotels/v1/autocomplete). */
@Serializable
data class AutocompleteResponse(val cities: List<AutocompleteCityDto>, val hotels: List<AutocompleteHotelDto>)

@Serializable
data class AutocompleteCityDto(val id: Int, val name: String, val country: String, val lat: Double, val lon: Double, val hotelsCount: Int)

@Serializable
data class AutocompleteHotelDto(val id: Int, val name: String, val city: AutocompleteCityDto)

/** A gate's reviews of a hotel, newest first: their average [score] (of 10), and the gate's page of them ([link]). */
@Serializable
data class GateReviewsDto(val gateId: Int, val gateName: String, val score: Double, val link: String, val reviews: List<ReviewDto>)

/** A guest's review: [date] is ISO (yyyy-MM-dd), [score] of 10. */
@Serializable
data class ReviewDto(val author: String, val date: String, val score: Int, val text: String)
