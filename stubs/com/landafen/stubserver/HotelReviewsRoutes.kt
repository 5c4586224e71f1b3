/*
 * Stand-in for the app's REST services, which can't be had: a hotel's reviews by gate that CalbelorApi asks for
 * (GET hotels/v1/reviews?hotel_id=), from the reviews of hotels.json.
 */
package com.landafen.stubserver

import com.calbelor.api.service.GateReviewsDto
import com.calbelor.api.service.ReviewDto
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The reviews of a hotel on each gate that sells it, newest first, with their average score (of 10, to a tenth) and the
 * gate's page of them; gates with no reviews of it are left out.
 */
internal class HotelReviewsRoutes(private val data: HotelData) {

    fun register(server: HttpServer) {
        server.createContext("/hotels/v1/reviews") { exchange -> exchange.answer { reviews(it) } }
    }

    private fun reviews(exchange: HttpExchange): Answer {
        if (exchange.requestMethod != "GET") return Answer(405)
        val hotelId = exchange.requestURI.rawQuery.orEmpty().split('&')
            .firstOrNull { it.startsWith("hotel_id=") }?.substringAfter('=')?.toIntOrNull()
        val hotel = data.hotels.firstOrNull { it.id == hotelId } ?: return Answer(404, "Unknown hotel $hotelId")
        val gates = data.gates.filter { it.id in hotel.gates }.mapNotNull { gate ->
            val reviews = hotel.reviews.filter { it.gateId == gate.id }.sortedByDescending { it.date }
            if (reviews.isEmpty()) return@mapNotNull null
            GateReviewsDto(
                gateId = gate.id,
                gateName = gate.name,
                score = Math.round(reviews.map { it.score }.average() * 10) / 10.0,
                link = "${gate.website}/hotels/${hotel.id}/reviews",
                reviews = reviews.map { ReviewDto(it.author, it.date, it.score, it.text) },
            )
        }
        return Answer(200, Json.encodeToString(ListSerializer(GateReviewsDto.serializer()), gates))
    }
}
