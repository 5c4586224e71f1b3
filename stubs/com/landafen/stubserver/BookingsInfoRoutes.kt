/*
 * Stand-in for the app's REST services, which can't be had: the find-ticket guide's bookings-info
 * endpoint (GET v1/find_ticket/bookings?gate_id=&token=), answered from the bookings in bookingsinfo.json.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpServer
import cyvatix.profile.findticket.data.service.model.BookingsInfoResponse
import kotlinx.serialization.json.Json

/** Answers with the data file's bookings made by the token with the seller. */
internal class BookingsInfoRoutes(private val data: BookingsInfoResponse) {

    private val json = Json { ignoreUnknownKeys = true }

    fun register(server: HttpServer) {
        server.createContext("/v1/find_ticket/bookings") { exchange ->
            exchange.answer {
                if (it.requestMethod != "GET") return@answer Answer(405)
                val query = it.queryParams()
                val gateId = query["gate_id"]?.toLongOrNull() ?: return@answer Answer(400, "No gate_id")
                val token = query["token"] ?: return@answer Answer(400, "No token")
                val bookings = data.bookings.filter { booking -> booking.gateId == gateId && booking.token == token }
                Answer(200, json.encodeToString(BookingsInfoResponse.serializer(), BookingsInfoResponse(bookings)))
            }
        }
    }

    companion object {
        fun load(resource: String = "bookingsinfo.json"): BookingsInfoRoutes {
            val text = checkNotNull(BookingsInfoRoutes::class.java.getResourceAsStream(resource)) { "No $resource" }
                .bufferedReader().use { it.readText() }
            return BookingsInfoRoutes(Json { ignoreUnknownKeys = true }.decodeFromString(BookingsInfoResponse.serializer(), text))
        }
    }
}
