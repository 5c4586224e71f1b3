package com.calbelor.api.model

import org.threeten.bp.LocalTime

/**
 * A hotel of the hotels API: where it is ([cityId], [address], [coordinates], [district]), how it
 * rates, what it is and has ([propertyType], [amenities], [chain], [vibes]), its reviews, its photos (of the hotel
 * and by room type id) and its [priceGroup] (1 cheapest to 5), when known; its [badges], TrustYou review scores, check-in
 * and check-out times and detailed amenities, when the hotels API gives them. [city] is its city as the search's results
 * name it; [latinName], [districts], bookings ([popularity2]) and [rentalsType] are known when the hotels API gives them.
 */
data class Hotel(
    val id: Int,
    val name: String,
    val cityId: Int,
    val stars: Int,
    val rating: Int,
    val address: String,
    val coordinates: Coordinates,
    val propertyType: PropertyType = PropertyType.HOTEL,
    val amenities: Set<String> = emptySet(),
    val reviewsCount: Int = 0,
    val reviewsByLanguage: Map<String, Int> = emptyMap(),
    val district: String? = null,
    val chain: String? = null,
    val vibes: Set<Vibe> = emptySet(),
    val photoIds: List<Long> = emptyList(),
    val photoIdsByRoomType: Map<Int, List<Long>> = emptyMap(),
    val priceGroup: Int? = null,
    val extendedPropertyType: PropertyType.Extended? = null,
    val badges: List<Badge> = emptyList(),
    val trustYou: TrustYou? = null,
    val checkIn: LocalTime? = null,
    val checkOut: LocalTime? = null,
    val amenitiesV2: AmenitiesV2 = AmenitiesV2(),
    val city: City? = null,
    val latinName: String? = null,
    val districts: List<District> = emptyList(),
    val popularity2: Int = 0,
    val rentalsType: String? = null,
) {

    /** A badge the hotel earned, by its [code] (top, popular, quiet…). */
    data class Badge(val code: String)

    data class TrustYou(val sentimentScoreList: List<SentimentScore>)

    /** A review category's [score] (of 100) from [reviewCount] reviews. */
    data class SentimentScore(val categoryId: String, val score: Int, val reviewCount: Int)

    data class AmenitiesV2(val hotelAmenities: List<Amenity> = emptyList(), val roomAmenities: List<Amenity> = emptyList())

    data class Amenity(val slug: String)

    data class District(val id: Int)

    enum class Vibe { ROMANTIC, FAMILY, BUSINESS, PARTY, QUIET }
}
