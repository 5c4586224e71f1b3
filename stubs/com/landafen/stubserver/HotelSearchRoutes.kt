/*
 * Stand-in for the app's REST services, which can't be had: the hotels search that CalbelorApi
 * calls (POST hotels/v1/search/start, then GET hotels/v1/search/results polled with the search id;
 * each poll adds the offers of one more gate and names the points of interest of the hotels' cities; a search around
 * a map point finds the hotels within 3 km of it), the
 * destinations' autocomplete (GET hotels/v1/autocomplete) and the cities near a point (GET hotels/v1/nearest),
 * answered from hotels.json.
 */
package com.landafen.stubserver

import com.calbelor.api.service.AutocompleteCityDto
import com.calbelor.api.service.AutocompleteHotelDto
import com.calbelor.api.service.AutocompleteResponse
import com.calbelor.api.service.CityPoisDto
import com.calbelor.api.service.HotelDto
import com.calbelor.api.service.HotelResultDto
import com.calbelor.api.service.OfferDto
import com.calbelor.api.service.SearchResultsResponse
import com.calbelor.api.service.SearchStartRequest
import com.calbelor.api.service.SearchStartResponse
import com.sun.net.httpserver.HttpExchange
import cyvatix.common.util.DistanceUtils
import com.sun.net.httpserver.HttpServer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

internal class HotelSearchRoutes(private val data: HotelData) {

    /** The hotels of a started search with every gate's offers; [answered] gates are handed out. */
    private class Search(val hotels: List<Pair<HotelDto, Boolean>>, val offersByGate: List<List<Pair<Int, OfferDto>>>) {
        var answered = 0
    }

    private val searches = ConcurrentHashMap<String, Search>()
    private val json = Json { ignoreUnknownKeys = true }

    fun register(server: HttpServer) {
        server.createContext("/hotels/v1/search/start") { exchange -> exchange.answer { start(it) } }
        server.createContext("/hotels/v1/search/results") { exchange -> exchange.answer { results(it) } }
        server.createContext("/hotels/v1/autocomplete") { exchange -> exchange.answer { autocomplete(it) } }
        server.createContext("/hotels/v1/nearest") { exchange -> exchange.answer { nearest(it) } }
    }

    private fun start(exchange: HttpExchange): Answer {
        if (exchange.requestMethod != "POST") return Answer(405)
        val request = runCatching {
            json.decodeFromString(SearchStartRequest.serializer(), exchange.requestBody.readBytes().decodeToString())
        }.getOrElse { return Answer(400, it.message.orEmpty()) }
        val point = if (request.lat != null && request.lon != null) request.lat to request.lon else null
        if (point == null && data.cities.none { it.id == request.cityId }) return Answer(404, "Unknown city ${request.cityId}")
        val checkIn = LocalDate.parse(request.checkIn)
        val checkOut = LocalDate.parse(request.checkOut)
        if (!checkOut.isAfter(checkIn)) return Answer(400, "Check-out must follow check-in")
        val guests = request.adults + request.kids.size
        val hotels = if (point == null) {
            data.hotels.filter { it.cityId == request.cityId }
        } else {
            data.hotels.filter { DistanceUtils.distanceMeters(point.first, point.second, it.lat, it.lon) <= MAP_POINT_RADIUS_METERS }
        }
        val searchId = UUID.randomUUID().toString()
        searches[searchId] = Search(
            hotels = hotels.map { hotel -> hotel.toDto() to hotel.rooms.any { it.capacity >= guests } },
            offersByGate = data.gates.map { gate ->
                hotels.filter { gate.id in it.gates }.flatMap { hotel ->
                    hotel.rooms.filter { it.capacity >= guests }.map { room ->
                        hotel.id to OfferDto(room.id, room.name, gate.id, gate.name, price(room, gate, checkIn, checkOut), room.meal, room.options + gate.options,
                            "${gate.website}/hotels/${hotel.id}/rooms/${room.id}?checkIn=$checkIn&checkOut=$checkOut&guests=$guests")
                    }
                }
            },
        )
        val response = SearchStartResponse(
            searchId = searchId,
            currency = data.currency,
            resultsTtl = TimeUnit.MINUTES.toMillis(data.gates.minOf { it.ttlMinutes }),
            resultsTtlByGate = data.gates.associate { it.id to TimeUnit.MINUTES.toMillis(it.ttlMinutes) },
        )
        return Answer(200, json.encodeToString(SearchStartResponse.serializer(), response))
    }

    private fun results(exchange: HttpExchange): Answer {
        if (exchange.requestMethod != "GET") return Answer(405)
        val searchId = exchange.requestURI.rawQuery.orEmpty().split('&')
            .firstOrNull { it.startsWith("search_id=") }?.substringAfter('=')
        val search = searchId?.let { searches[java.net.URLDecoder.decode(it, "UTF-8")] } ?: return Answer(404, "Unknown search")
        val answered = synchronized(search) { minOf(search.answered + 1, search.offersByGate.size).also { search.answered = it } }
        val offers = search.offersByGate.take(answered).flatten().groupBy({ it.first }, { it.second })
        val response = SearchResultsResponse(
            hotels = search.hotels.map { (hotel, hasRooms) -> HotelResultDto(hotel, hasRooms, offers[hotel.id].orEmpty()) },
            gatesAnswered = answered,
            gatesTotal = search.offersByGate.size,
            pois = search.hotels.map { it.first.cityId }.distinct()
                .map { id -> data.cities.single { it.id == id } }
                .map { city -> CityPoisDto(city.toDto(), city.pois) },
        )
        return Answer(200, json.encodeToString(SearchResultsResponse.serializer(), response))
    }

    /** The cities and hotels whose names hold the query, in any case. */
    private fun autocomplete(exchange: HttpExchange): Answer {
        if (exchange.requestMethod != "GET") return Answer(405)
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').firstOrNull { it.startsWith("query=") }
            ?.substringAfter('=')?.let { java.net.URLDecoder.decode(it, "UTF-8").trim() }
        if (query.isNullOrEmpty()) return Answer(400, "No query")
        val cities = data.cities.associateWith { it.toDto() }
        val response = AutocompleteResponse(
            cities = cities.filterKeys { it.name.contains(query, ignoreCase = true) }.values.toList(),
            hotels = data.hotels.filter { it.name.contains(query, ignoreCase = true) }
                .map { hotel -> AutocompleteHotelDto(hotel.id, hotel.name, cities.getValue(data.cities.single { it.id == hotel.cityId })) },
        )
        return Answer(200, json.encodeToString(AutocompleteResponse.serializer(), response))
    }

    /** The cities within 200 km of the asked point, nearest first. */
    private fun nearest(exchange: HttpExchange): Answer {
        if (exchange.requestMethod != "GET") return Answer(405)
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        val lat = query["lat"]?.toDoubleOrNull()
        val lon = query["lon"]?.toDoubleOrNull()
        if (lat == null || lon == null) return Answer(400, "No point")
        val cities = data.cities.map { it to DistanceUtils.distanceMeters(lat, lon, it.lat, it.lon) }
            .filter { (_, distance) -> distance <= NEARBY_RADIUS_METERS }
            .sortedBy { (_, distance) -> distance }
            .map { (city, _) -> city.toDto() }
        return Answer(200, json.encodeToString(ListSerializer(AutocompleteCityDto.serializer()), cities))
    }

    private fun HotelData.City.toDto() = AutocompleteCityDto(id, name, country, lat, lon, data.hotels.count { it.cityId == id })

    /** The nights' prices with the weekend surcharge, plus the gate's markup, rounded to cents. */
    private fun price(room: HotelData.Room, gate: HotelData.Gate, checkIn: LocalDate, checkOut: LocalDate): Double {
        val nights = ChronoUnit.DAYS.between(checkIn, checkOut)
        val stay = (0 until nights).sumOf { night ->
            val day = checkIn.plusDays(night).dayOfWeek
            val weekend = day == DayOfWeek.FRIDAY || day == DayOfWeek.SATURDAY
            room.nightPrice * (if (weekend) 1 + room.weekendPercent / 100 else 1.0)
        }
        return Math.round(stay * (1 + gate.markupPercent / 100) * 100) / 100.0
    }

    private fun HotelData.Hotel.toDto() =
        HotelDto(id, name, cityId, stars, rating, address, lat, lon, propertyType, amenities, reviewsCount, reviewsByLanguage, district, chain, vibes, checkIn, checkOut)

    private companion object {
        const val MAP_POINT_RADIUS_METERS = 3000.0
        const val NEARBY_RADIUS_METERS = 200_000.0
    }
}
