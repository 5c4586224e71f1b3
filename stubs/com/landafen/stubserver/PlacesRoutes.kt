/*
 * Stand-in for the app's REST services, which can't be had: the places service that the app's
 * PlacesService calls (GET v2/places.json), computed from the countries, cities and airports of
 * flights.json.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The places whose code is the asked term or whose name starts with it (ignoring case): cities,
 * then airports, then countries. Cities and airports carry their country, airports their city, and
 * a city with a single airport names it as its main airport.
 */
internal class PlacesRoutes(private val data: FlightData) {

    fun register(server: HttpServer) {
        server.createContext("/v2/places.json") { exchange -> exchange.answer { places(it) } }
    }

    private fun places(exchange: HttpExchange): Answer {
        if (exchange.requestMethod != "GET") return Answer(405)
        val term = exchange.queryParams()["term"]
            ?.trim()?.takeIf { it.isNotEmpty() } ?: return Answer(400, "No term")
        fun matches(code: String, name: String) = code.equals(term, ignoreCase = true) || name.startsWith(term, ignoreCase = true)

        val countries = data.countries.associateBy { it.code }
        val cities = data.cities.associateBy { it.code }
        val places = data.cities.filter { matches(it.code, it.name) }.map { city ->
            val airports = data.airports.filter { it.city == city.code }
            place("city", city.code, city.name, countries.getValue(city.country)) +
                ("main_airport_name" to JsonPrimitive(airports.singleOrNull()?.name))
        } + data.airports.filter { matches(it.code, it.name) }.map { airport ->
            val city = cities.getValue(airport.city)
            place("airport", airport.code, airport.name, countries.getValue(city.country)) +
                mapOf("city_code" to JsonPrimitive(city.code), "city_name" to JsonPrimitive(city.name))
        } + data.countries.filter { matches(it.code, it.name) }.map { place("country", it.code, it.name, it) }
        return Answer(200, JsonArray(places.map(::JsonObject)).toString())
    }

    private fun place(type: String, code: String, name: String, country: FlightData.Country) = mapOf(
        "type" to JsonPrimitive(type),
        "code" to JsonPrimitive(code),
        "name" to JsonPrimitive(name),
        "country_code" to JsonPrimitive(country.code),
        "country_name" to JsonPrimitive(country.name),
    )
}
