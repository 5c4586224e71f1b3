/*
 * Stand-in for the app's REST services, which can't be had: the data file (flights.json, next to
 * this file) that the stand-in server computes its flight search answers from.
 */
package com.landafen.stubserver

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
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
    /** Great-circle km between the first airports of two places (airport or city codes). */
    fun distance(from: String, to: String): Int {
        val a = airports.first { it.code == from || it.city == from }
        val b = airports.first { it.code == to || it.city == to }
        val (la1, lo1, la2, lo2) = listOf(a.latitude, a.longitude, b.latitude, b.longitude).map { Math.toRadians(it) }
        val h = sin((la2 - la1) / 2).pow(2) + cos(la1) * cos(la2) * sin((lo2 - lo1) / 2).pow(2)
        return (2 * EARTH_KM * asin(sqrt(h))).roundToInt()
    }

    @Serializable
    data class Country(val code: String, val name: String)

    @Serializable
    data class City(val code: String, val name: String, val country: String, val timezone: String)

    @Serializable
    data class Airport(val code: String, val name: String, val city: String, val latitude: Double, val longitude: Double)

    @Serializable
    data class Carrier(val iata: String, val name: String, val brandColor: String, val lowcost: Boolean, val site: String)

    /** Sells the tickets whose flights are all by [carriers], at the fares plus [markupPercent]; an [assisted] one books them in the app. */
    @Serializable
    data class Agent(val id: String, val name: String, val carriers: List<String>, val markupPercent: Double, val assisted: Boolean = false)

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
        private const val EARTH_KM = 6371.0

        fun load(resource: String = "flights.json"): FlightData {
            val text = FlightData::class.java.getResourceAsStream(resource)?.bufferedReader()?.use { it.readText() }
                ?: error("No $resource next to ${FlightData::class.java.name}")
            return Json.decodeFromString(serializer(), text)
        }
    }
}
