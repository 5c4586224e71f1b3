/*
 * Stand-in for the app's REST services, which can't be had: the find-ticket guide's support tickets
 * (POST v1/find_ticket/appeals), kept in memory while the server runs; each gets the next number.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpServer
import cyvatix.profile.findticket.data.service.model.AppealRequest
import cyvatix.profile.findticket.data.service.model.AppealResponse
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json

/** Takes the tickets; [appeals] are those received so far, in order. */
internal class FindTicketAppealsRoutes {

    private val json = Json { ignoreUnknownKeys = true }
    val appeals: MutableList<AppealRequest> = CopyOnWriteArrayList()

    fun register(server: HttpServer) {
        server.createContext("/v1/find_ticket/appeals") { exchange ->
            exchange.answer {
                if (it.requestMethod != "POST") return@answer Answer(405)
                val appeal = runCatching {
                    json.decodeFromString(AppealRequest.serializer(), it.requestBody.readBytes().decodeToString())
                }.getOrNull() ?: return@answer Answer(400, "Bad appeal")
                if (appeal.comment.isBlank()) return@answer Answer(400, "No comment")
                appeals += appeal
                Answer(200, json.encodeToString(AppealResponse.serializer(), AppealResponse(appeals.size.toLong())))
            }
        }
    }
}
