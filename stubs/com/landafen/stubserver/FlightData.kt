/*
 * Stand-in for the app's REST services, which can't be had: the data file (flights.json, next to
 * this file) that the stand-in server computes its flight search answers from.
 */
package com.landafen.stubserver

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Places, carriers, agents and a weekly flight schedule with fares in [currency]. [rates] converts
 * one unit of [currency] to other currencies. A one-stop ticket changes planes at one of [hubs].
 */
@Serializable
internal data class FlightData(
    val currency: String,
    val rates: Map<String, Double>,
    val minConnectionMinutes: Long,
    val maxConnectionMinutes: Long,
    val hubs: List<String>,
    val countries: List<Country>,
    val cities: List<City>,
    val airports: List<Airport>,
    val carriers: List<Carrier>,
    val agents: List<Agent>,
    val flights: List<ScheduledFlight>,
) {
    @Serializable
    data class Country(val code: String, val name: String)

    @Serializable
    data class City(val code: String, val name: String, val country: String, val timezone: String)

    @Serializable
    data class Airport(val code: String, val name: String, val city: String, val latitude: Double, val longitude: Double)

    @Serializable
    data class Carrier(val iata: String, val name: String, val brandColor: String, val lowcost: Boolean, val site: String)

    /** Sells the tickets whose flights are all by [carriers], at the fares plus [markupPercent]. */
    @Serializable
    data class Agent(val id: String, val name: String, val carriers: List<String>, val markupPercent: Double)

    /**
     * Flies on the ISO [days] of the week (1 is Monday), leaving at local time [departs] and
     * taking [minutes]. [fares] by trip class code; [baggage] is the number of checked bags.
     */
    @Serializable
    data class ScheduledFlight(
        val carrier: String,
        val number: String,
        val from: String,
        val to: String,
        val departs: String,
        val minutes: Long,
        val days: List<Int>,
        val equipment: String,
        val seats: Int,
        val baggage: Int,
        val fares: Map<String, Fare>,
    )

    @Serializable
    data class Fare(val adult: Double, val child: Double, val infant: Double)

    companion object {
        fun load(resource: String = "flights.json"): FlightData {
            val text = FlightData::class.java.getResourceAsStream(resource)?.bufferedReader()?.use { it.readText() }
                ?: error("No $resource next to ${FlightData::class.java.name}")
            return Json.decodeFromString(serializer(), text)
        }
    }
}
