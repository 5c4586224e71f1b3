package com.calbelor.api.model

/**
 * A hotel of the hotels API: where it is ([cityId], [address], [coordinates], [district]), how it
 * rates, what it is and has ([propertyType], [amenities], [chain], [vibes]), its reviews, its photos (of the hotel
 * and by room type id) and its [priceGroup] (1 cheapest to 5), when known.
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
) {

    enum class PropertyType { HOTEL, APARTMENT, HOSTEL, VILLA, OTHER }

    enum class Vibe { ROMANTIC, FAMILY, BUSINESS, PARTY, QUIET }
}
