/*
 * Stand-in for the app's REST services, which can't be had: the data file (booking.json, next to
 * this file) that the stand-in booking server computes its answers from, with flights.json.
 */
package com.landafen.stubserver

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * What a gate offers with every booking: fares (each costs the ticket plus [Tariff.markupPercent])
 * and extras, priced in flights.json's currency. Baggage prices are by the bag's position.
 */
@Serializable
internal data class BookingData(
    val legalUrlTemplate: String,
    val contactNumber: String,
    val tariffs: List<Tariff>,
    val baggages: List<Baggage>,
    val handBaggages: List<Baggage>,
    val insurances: List<Insurance>,
    val services: List<Service>,
) {
    /** [features] by key: a status of the server's TariffFeatureStatusDto. */
    @Serializable
    data class Tariff(
        val id: String,
        val name: String,
        val code: String,
        val markupPercent: Double,
        val baggage: String,
        val handbags: String,
        val features: Map<String, String>,
        val selected: Boolean = false,
    )

    @Serializable
    data class Baggage(val weight: String, val prices: List<Double>)

    @Serializable
    data class Insurance(
        val id: String,
        val type: String,
        val price: Double,
        val infoLink: String,
        val category: String = "default",
        val details: List<Details>,
        val incompatible: List<String> = emptyList(),
    )

    @Serializable
    data class Details(val title: String, val values: List<String>)

    @Serializable
    data class Service(val id: String, val type: String, val price: Double)

    companion object {
        fun load(resource: String = "booking.json"): BookingData {
            val text = BookingData::class.java.getResourceAsStream(resource)?.bufferedReader()?.use { it.readText() }
                ?: error("No $resource next to ${BookingData::class.java.name}")
            return Json.decodeFromString(serializer(), text)
        }
    }
}
