/*
 * Stand-in for the app's REST services, which can't be had: the min-prices calendar of a month that the
 * app's MinPricesService.getMinPricesForCalendar calls (GET prices/month-matrix), computed from the flight
 * search of flights.json.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import cyvatix.flights.search.engine.service.model.start.request.SearchStartRequest
import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.threeten.bp.LocalDate

/**
 * The cheapest economy price for one adult of each asked day: departures on depart_date or on every
 * day (from today on) of depart_month's month; back on return_date, on every day of return_month's
 * month from the departure on, or never when one_way. A day with no flights has no price.
 */
internal class CalendarPricesRoutes(private val data: FlightData) {

    private val search = FlightSearch(data)

    fun register(server: HttpServer) {
        server.createContext("/prices/month-matrix") { exchange -> exchange.answer { prices(it) } }
        // The same under the service's own v1/ prefix, for the app's mock host setting, which keeps the path.
        server.createContext("/v1/prices/month-matrix") { exchange -> exchange.answer { prices(it) } }
    }

    private fun prices(exchange: HttpExchange): Answer {
        if (exchange.requestMethod != "GET") return Answer(405)
        val query = exchange.queryParams()
        val origin = query["origin"] ?: return Answer(400, "No origin")
        val destination = query["destination"] ?: return Answer(400, "No destination")
        val oneWay = query["one_way"]?.toBoolean() ?: return Answer(400, "No one_way")
        val today = LocalDate.now()
        val departs = query["depart_date"]?.let { listOf(LocalDate.parse(it)) }
            ?: query["depart_month"]?.let { monthDays(LocalDate.parse(it)).filter { day -> !day.isBefore(today) } }
            ?: return Answer(400, "No depart_date or depart_month")
        val prices = departs.flatMap { departure ->
            val backs = when {
                oneWay -> listOf(null)
                else -> query["return_date"]?.let { listOf(LocalDate.parse(it)) }
                    ?: query["return_month"]?.let { monthDays(LocalDate.parse(it)).filter { day -> !day.isBefore(departure) } }
                    ?: return Answer(400, "No return_date or return_month")
            }
            backs.mapNotNull { back -> cheapest(origin, destination, departure, back)?.let { Triple(departure, back, it) } }
        }
        val body = buildJsonObject {
            putJsonArray("prices") {
                prices.forEach { (departure, back, value) ->
                    addJsonObject {
                        put("depart_date", departure.toString())
                        put("return_date", back?.let { JsonPrimitive(it.toString()) } ?: JsonNull)
                        put("value", value)
                    }
                }
            }
        }
        return Answer(200, body.toString())
    }

    private fun monthDays(day: LocalDate): List<LocalDate> = (1..day.lengthOfMonth()).map(day::withDayOfMonth)

    /** The cheapest price of the flight search for these dates, none when it finds no ticket. */
    private fun cheapest(origin: String, destination: String, departure: LocalDate, back: LocalDate?): Int? {
        val legs = listOfNotNull(
            SearchStartRequest.SegmentDto(origin, destination, departure.toString()),
            back?.let { SearchStartRequest.SegmentDto(destination, origin, it.toString()) },
        )
        val request = SearchStartRequest(legs, SearchStartRequest.PassengersDto(1, 0, 0), "Y", data.currency, "en", "min_prices")
        return search.search("min-prices", request, chunkCount = 1)
            .flatMap { it.tickets.orEmpty() }
            .flatMap { ticket -> ticket.proposals.map { it.unifiedPrice } }
            .minOrNull()
            ?.roundToInt()
    }
}
