/*
 * Stand-in for the app's REST services, which can't be had: the assisted booking endpoints that
 * the app's AssistedBookingApi calls (POST v1/assisted/init, then v1/assisted/orders/{id}/book, /ssr
 * and /pay), answered by Booking from flights.json and booking.json, and the bank's 3-D Secure page
 * (GET v1/assisted/orders/{id}/3ds), which sends the user back to the app.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import cyvatix.flights.booking.assisted.data.api.model.AddSsrParamsDto
import cyvatix.flights.booking.assisted.data.api.model.AddSsrResponse
import cyvatix.flights.booking.assisted.data.api.model.BookParamsDto
import cyvatix.flights.booking.assisted.data.api.model.InitRequestDto
import cyvatix.flights.booking.assisted.data.api.model.InitResponse
import cyvatix.flights.booking.assisted.data.api.model.PayParamsDto
import cyvatix.flights.booking.assisted.data.api.model.PayResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

internal class BookingRoutes(flights: FlightData, data: BookingData) {

    val booking = Booking(flights, data)
    private val json = Json { ignoreUnknownKeys = true }

    fun register(server: HttpServer) {
        server.createContext("/v1/assisted/init") { exchange ->
            exchange.answer { handle(it, InitRequestDto.serializer(), InitResponse.serializer(), booking::init) }
        }
        server.createContext("/v1/assisted/orders/") { exchange ->
            exchange.answer {
                // /v1/assisted/orders/{orderId}/{action}
                val parts = it.requestURI.path.removePrefix("/v1/assisted/orders/").split('/')
                val orderId = parts.getOrNull(0).orEmpty()
                when (parts.getOrNull(1)) {
                    // A booking the order can't take (unknown order or fare) is refused.
                    "book" -> runCatching { json.decodeFromString(BookParamsDto.serializer(), it.requestBody.readBytes().decodeToString()) }
                        .map { params -> if (booking.book(orderId, params)) Answer(200, "{}") else Answer(422, "Not booked") }
                        .getOrElse { error -> Answer(400, error.message.orEmpty()) }
                    "ssr" -> handle(it, AddSsrParamsDto.serializer(), AddSsrResponse.serializer()) { params -> booking.addSsr(orderId, params) }
                    "pay" -> handle(it, PayParamsDto.serializer(), PayResponse.serializer()) { params ->
                        booking.pay(orderId, params, "http://${it.requestHeaders.getFirst("Host")}/v1/assisted/orders/$orderId/3ds")
                    }
                    "3ds" -> booking.passThreeDs(orderId)?.let { back -> Answer(302, headers = mapOf("Location" to back)) } ?: Answer(404, "No 3-D Secure")
                    else -> Answer(404, "Unknown action")
                }
            }
        }
    }

    private fun <Q, A> handle(exchange: HttpExchange, request: KSerializer<Q>, answer: KSerializer<A>, compute: (Q) -> A): Answer {
        if (exchange.requestMethod != "POST") return Answer(405)
        val body = runCatching { json.decodeFromString(request, exchange.requestBody.readBytes().decodeToString()) }
            .getOrElse { return Answer(400, it.message.orEmpty()) }
        return Answer(200, json.encodeToString(answer, compute(body)))
    }
}
