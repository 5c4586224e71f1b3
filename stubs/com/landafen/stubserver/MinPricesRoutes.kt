/*
 * Stand-in for the app's REST services, which can't be had: the min-prices service that the app's
 * MinPricesService calls (GET prices/nearest and prices/calendar), computed from the flight search of flights.json.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import cyvatix.flights.search.engine.service.model.start.request.SearchStartRequest
import kotlin.math.roundToInt
import kotlinx.serialization.builtins.ListSerializer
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
        server.createContext("/prices/calendar") { exchange -> exchange.answer { calendar(it) } }
        server.createContext("/v1/prices/calendar") { exchange -> exchange.answer { calendar(it) } }
    }

    /**
     * The cheapest price of each day of the asked months (else of the next [CALENDAR_DAYS] days), coming
     * back after [min_trip_duration, max_trip_duration] days unless one way.
     */
    private fun calendar(exchange: HttpExchange): Answer {
        if (exchange.requestMethod != "GET") return Answer(405)
        val pairs = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .map { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val query = pairs.toMap()
        val origin = query["origin"] ?: return Answer(400, "No origin")
        val destination = query["destination"] ?: return Answer(400, "No destination")
        val oneWay = query["one_way"]?.toBoolean() ?: return Answer(400, "No one_way")
        val tripClass = if (query["trip_class"] == "1") "C" else "Y"
        val direct = query["only_direct"]?.toBoolean() ?: false
        val months = pairs.filter { it.first == "depart_months" }.map { org.threeten.bp.YearMonth.parse(it.second.take(7)) }
        val days = if (months.isEmpty()) {
            (0 until CALENDAR_DAYS).map { LocalDate.now().plusDays(it.toLong()) }
        } else {
            months.flatMap { month -> (1..month.lengthOfMonth()).map(month::atDay) }
        }
        val stays = if (oneWay) listOf(null) else {
            (query["min_trip_duration"]?.toIntOrNull() ?: 1)..(query["max_trip_duration"]?.toIntOrNull() ?: CALENDAR_DAYS)
        }
        val prices = days.mapNotNull { day ->
            stays.mapNotNull { stay -> cheapest(origin, destination, day, stay?.let { day.plusDays(it.toLong()) }, tripClass, direct) }
                .minByOrNull { it.value }
        }
        return Answer(200, json.encodeToString(ListSerializer(PriceCalendarItem.serializer()), prices))
    }

    private fun nearest(exchange: HttpExchange): Answer {
        if (exchange.requestMethod != "GET") return Answer(405)
        val query = exchange.queryParams()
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

    private fun cheapest(
        origin: String,
        destination: String,
        departure: LocalDate,
        back: LocalDate?,
        tripClass: String = "Y",
        direct: Boolean = false,
    ): PriceCalendarItem? {
        val legs = listOfNotNull(
            SearchStartRequest.SegmentDto(origin, destination, departure.toString()),
            back?.let { SearchStartRequest.SegmentDto(destination, origin, it.toString()) },
        )
        val request = SearchStartRequest(legs, SearchStartRequest.PassengersDto(1, 0, 0), tripClass, data.currency, "en", "min_prices")
        val chunks = search.search("min-prices", request, chunkCount = 1)
        val flights = chunks.flatMap { it.flightLegs.orEmpty() }.associateBy { it.signature }
        val ticket = chunks.flatMap { it.tickets.orEmpty() }.filter { !direct || it.segments.all { s -> s.flights.size == 1 } }.minByOrNull { it.proposals.minOf { p -> p.unifiedPrice } } ?: return null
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
            tripClass = if (tripClass == "Y") 0 else 1,
            value = ticket.proposals.minOf { it.unifiedPrice }.roundToInt().toLong(),
            numberOfChanges = ticket.segments.maxOf { it.flights.size } - 1,
            gate = ticketFlights.first().operatingCarrier,
        )
    }

    private companion object {
        const val NEAREST_DAYS = 3
        const val CALENDAR_DAYS = 31
    }
}
