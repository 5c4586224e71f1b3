/*
 * Stand-in for the app's REST services, which can't be had: the min-prices service that the app's
 * MinPricesService calls (GET prices/nearest), computed from the flight search of flights.json.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import cyvatix.flights.search.engine.service.model.start.request.SearchStartRequest
import kotlin.math.roundToInt
import kotlinx.serialization.json.Json
import org.threeten.bp.LocalDate
import ru.cyvatix.api.minprices.`object`.PriceCalendarItem
import ru.cyvatix.api.minprices.`object`.PriceCalendarResponse

/**
 * The cheapest economy price for one adult on the dates up to [NEAREST_DAYS] days around the asked
 * ones (both dates moved alike), kept when cheaper than on the asked dates, cheapest first.
 */
internal class MinPricesRoutes(private val data: FlightData) {

    private val search = FlightSearch(data)
    private val json = Json

    fun register(server: HttpServer) {
        server.createContext("/prices/nearest") { exchange -> exchange.answer { nearest(it) } }
        // The same under the service's own v1/ prefix, for the app's mock host setting, which keeps the path.
        server.createContext("/v1/prices/nearest") { exchange -> exchange.answer { nearest(it) } }
    }

    private fun nearest(exchange: HttpExchange): Answer {
        if (exchange.requestMethod != "GET") return Answer(405)
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val origin = query["origin"] ?: return Answer(400, "No origin")
        val destination = query["destination"] ?: return Answer(400, "No destination")
        val departure = query["departure_at"]?.let(LocalDate::parse) ?: return Answer(400, "No departure_at")
        val back = query["return_at"]?.let(LocalDate::parse)
        val limit = query["limit"]?.toIntOrNull() ?: 1

        val asked = cheapest(origin, destination, departure, back)?.value ?: Long.MAX_VALUE
        val prices = (-NEAREST_DAYS..NEAREST_DAYS).filter { it != 0 }
            .mapNotNull { shift -> cheapest(origin, destination, departure.plusDays(shift.toLong()), back?.plusDays(shift.toLong())) }
            .filter { it.value < asked }
            .sortedBy { it.value }
            .take(limit)
        return Answer(200, json.encodeToString(PriceCalendarResponse.serializer(), PriceCalendarResponse(prices)))
    }

    private fun cheapest(origin: String, destination: String, departure: LocalDate, back: LocalDate?): PriceCalendarItem? {
        val legs = listOfNotNull(
            SearchStartRequest.SegmentDto(origin, destination, departure.toString()),
            back?.let { SearchStartRequest.SegmentDto(destination, origin, it.toString()) },
        )
        val request = SearchStartRequest(legs, SearchStartRequest.PassengersDto(1, 0, 0), "Y", data.currency, "en", "min_prices")
        val chunks = search.search("min-prices", request, chunkCount = 1)
        val flights = chunks.flatMap { it.flightLegs.orEmpty() }.associateBy { it.signature }
        val ticket = chunks.flatMap { it.tickets.orEmpty() }.minByOrNull { it.proposals.minOf { p -> p.unifiedPrice } } ?: return null
        val ticketFlights = ticket.segments.flatMap { it.flights }.map { flights.getValue(it) }
        return PriceCalendarItem(
            actual = true,
            departDate = departure.toString(),
            destination = destination,
            distance = data.distance(origin, destination),
            duration = ticket.segments.sumOf { segment ->
                val first = flights.getValue(segment.flights.first())
                val last = flights.getValue(segment.flights.last())
                org.threeten.bp.Duration.between(
                    org.threeten.bp.OffsetDateTime.parse(first.departureDateTime),
                    org.threeten.bp.OffsetDateTime.parse(last.arrivalDateTime),
                ).toMinutes().toInt()
            },
            origin = origin,
            returnDate = back?.toString(),
            showToAffiliates = true,
            tripClass = 0,
            value = ticket.proposals.minOf { it.unifiedPrice }.roundToInt().toLong(),
            numberOfChanges = ticket.segments.maxOf { it.flights.size } - 1,
            gate = ticketFlights.first().operatingCarrier,
        )
    }

    private companion object {
        const val NEAREST_DAYS = 3
    }
}
