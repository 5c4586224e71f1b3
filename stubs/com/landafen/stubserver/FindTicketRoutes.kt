/*
 * Stand-in for the app's REST services, which can't be had: the find-ticket guide's partners-info
 * endpoint (GET v1/find_ticket/partners), answered from the sellers in findticket.json.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpServer
import cyvatix.profile.findticket.data.service.model.PartnersInfoResponse
import kotlinx.serialization.json.Json

/** Answers with the data file's sellers. */
internal class FindTicketRoutes(private val data: PartnersInfoResponse) {

    private val json = Json { ignoreUnknownKeys = true }

    fun register(server: HttpServer) {
        server.createContext("/v1/find_ticket/partners") { exchange ->
            exchange.answer {
                if (it.requestMethod != "GET") return@answer Answer(405)
                Answer(200, json.encodeToString(PartnersInfoResponse.serializer(), data))
            }
        }
    }

    companion object {
        fun load(resource: String = "findticket.json"): FindTicketRoutes {
            val text = checkNotNull(FindTicketRoutes::class.java.getResourceAsStream(resource)) { "No $resource" }
                .bufferedReader().use { it.readText() }
            return FindTicketRoutes(Json { ignoreUnknownKeys = true }.decodeFromString(PartnersInfoResponse.serializer(), text))
        }
    }
}
