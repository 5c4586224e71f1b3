/*
 * Stand-in for the app's REST services, which can't be had: the data file (hotels.json, next to
 * this file) that the stand-in server computes its hotels answers from.
 */
package com.landafen.stubserver

import com.calbelor.api.service.CurrencyDto
import com.calbelor.api.service.PoiDto
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Hotels priced in [currency] ([currencies] give each currency's rate to it), sold through
 * [gates]. A hotel is sold only by the gates it names, each at the room's night prices plus the
 * gate's markup; Fridays and Saturdays cost a room's weekendPercent more.
 */
@Serializable
internal data class HotelData(
    val currency: String,
    val currencies: List<CurrencyDto>,
    val gates: List<Gate>,
    val cities: List<City>,
    val hotels: List<Hotel>,
) {
    @Serializable
    data class Gate(
        val id: Int,
        val name: String,
        val markupPercent: Double,
        val ttlMinutes: Long,
        /** The payment terms of the gate's offers (refundable, pay_now, pay_at_hotel). */
        val options: Set<String> = emptySet(),
        /** The gate's site, under which each offer has its booking page. */
        val website: String = "",
    )

    /** [pois] are the city's points of interest, e.g. its airports. */
    @Serializable
    data class City(
        val id: Int,
        val name: String,
        val country: String = "",
        val lat: Double = 0.0,
        val lon: Double = 0.0,
        val pois: List<PoiDto> = emptyList(),
    )

    @Serializable
    data class Hotel(
        val id: Int,
        val cityId: Int,
        val name: String,
        val stars: Int,
        val rating: Int,
        val address: String,
        val lat: Double,
        val lon: Double,
        val gates: List<Int>,
        val rooms: List<Room>,
        val propertyType: String = "hotel",
        val amenities: Set<String> = emptySet(),
        val reviewsCount: Int = 0,
        val reviewsByLanguage: Map<String, Int> = emptyMap(),
        val district: String? = null,
        val chain: String? = null,
        val vibes: Set<String> = emptySet(),
        val checkIn: String? = null,
        val checkOut: String? = null,
        val reviews: List<Review> = emptyList(),
    )

    /** A guest's review of the hotel on gate [gateId]: [date] is ISO (yyyy-MM-dd), [score] of 10. */
    @Serializable
    data class Review(val gateId: Int, val author: String, val date: String, val score: Int, val text: String)

    /** [capacity] counts adults and kids alike; [options] are the room's amenities. */
    @Serializable
    data class Room(
        val id: Int,
        val name: String,
        val capacity: Int,
        val nightPrice: Double,
        val weekendPercent: Double,
        val meal: String = "none",
        val options: Set<String> = emptySet(),
    )

    companion object {
        fun load(): HotelData {
            val text = checkNotNull(HotelData::class.java.getResource("hotels.json")) { "hotels.json is missing" }.readText()
            return Json { ignoreUnknownKeys = true }.decodeFromString(serializer(), text)
        }
    }
}
