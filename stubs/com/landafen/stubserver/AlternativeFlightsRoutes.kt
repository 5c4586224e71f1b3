/*
 * Stand-in for the app's REST services, which can't be had: the mobile intelligence service's
 * cheaper routes (POST alternative_flights) that the app's MobileIntelligenceApi.Service calls,
 * computed from the flight search of flights.json.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import cyvatix.flights.search.engine.service.model.start.request.SearchStartRequest
import kotlin.math.roundToInt
import kotlinx.serialization.json.Json
import ru.cyvatix.api.mobileintelligence.objects.AlterFlightResponse
import ru.cyvatix.api.mobileintelligence.objects.PlaceDto
import ru.cyvatix.api.mobileintelligence.params.AlterFlightRequest

/**
 * The trip of the request from or to another city up to [NEAR_KM] km from the asked one, on the same
 * dates and for the same travellers and class, kept when its cheapest ticket costs less per
 * traveller than the asked trip's; cheapest first.
 */
internal class AlternativeFlightsRoutes(private val data: FlightData) {

    private val search = FlightSearch(data)
    private val json = Json { ignoreUnknownKeys = true }

    fun register(server: HttpServer) {
        server.createContext("/alternative_flights") { exchange -> exchange.answer { alternatives(it) } }
    }

    private fun alternatives(exchange: HttpExchange): Answer {
        if (exchange.requestMethod != "POST") return Answer(405)
        val info = runCatching {
            json.decodeFromString(AlterFlightRequest.serializer(), exchange.requestBody.readBytes().decodeToString()).searchInfo
        }.getOrElse { return Answer(400, it.message.orEmpty()) }
        val first = info.segments.firstOrNull() ?: return Answer(400, "No segments")
        val origin = first.origin.code ?: return Answer(400, "No origin")
        val destination = first.destination.code ?: return Answer(400, "No destination")
        val asked = cheapest(info, origin, destination) ?: Long.MAX_VALUE

        val others = data.cities.map { it.code }.filter { it != origin && it != destination }
        val flights = others.flatMap { city ->
            listOfNotNull(
                alternative(info, origin = city, destination = destination, replaced = origin to city),
                alternative(info, origin = origin, destination = city, replaced = destination to city),
            )
        }.filter { (it.price ?: Long.MAX_VALUE) < asked }.sortedBy { it.price }
        return Answer(200, json.encodeToString(AlterFlightResponse.serializer(), AlterFlightResponse(flights)))
    }

    private fun alternative(info: AlterFlightRequest.SearchInfoDto, origin: String, destination: String, replaced: Pair<String, String>): AlterFlightResponse.AlterFlightDto? {
        val distance = data.distance(replaced.first, replaced.second)
        if (distance > NEAR_KM) return null
        val tickets = tickets(info, origin, destination)
        val price = tickets.first ?: return null
        return AlterFlightResponse.AlterFlightDto(
            origin = PlaceDto("city", origin),
            destination = PlaceDto("city", destination),
            price = price,
            departDate = info.segments.first().date,
            returnDate = info.segments.getOrNull(1)?.date,
            isDirect = tickets.second,
            alternativeDistance = distance,
        )
    }

    private fun cheapest(info: AlterFlightRequest.SearchInfoDto, origin: String, destination: String) = tickets(info, origin, destination).first

    /** The cheapest price per traveller of the trip between [origin] and [destination], and whether that ticket is direct. */
    private fun tickets(info: AlterFlightRequest.SearchInfoDto, origin: String, destination: String): Pair<Long?, Boolean> {
        val segments = info.segments.mapIndexed { index, segment ->
            // The first leg goes out, a second one comes back; other legs stay as asked.
            when (index) {
                0 -> SearchStartRequest.SegmentDto(origin, destination, segment.date)
                1 -> SearchStartRequest.SegmentDto(destination, origin, segment.date)
                else -> SearchStartRequest.SegmentDto(segment.origin.code.orEmpty(), segment.destination.code.orEmpty(), segment.date)
            }
        }
        val passengers = info.passengers
        val request = SearchStartRequest(
            segments, SearchStartRequest.PassengersDto(passengers.adults, passengers.children, passengers.infants),
            info.tripClass, data.currency, "en", "alternative_flights",
        )
        val ticket = search.search("alternatives", request, chunkCount = 1).flatMap { it.tickets.orEmpty() }
            .minByOrNull { it.proposals.minOf { p -> p.unifiedPrice } } ?: return null to false
        val travellers = (passengers.adults + passengers.children).coerceAtLeast(1)
        return (ticket.proposals.minOf { it.unifiedPrice } / travellers).roundToInt().toLong() to ticket.segments.all { it.flights.size == 1 }
    }

    private companion object {
        const val NEAR_KM = 1000
    }
}
