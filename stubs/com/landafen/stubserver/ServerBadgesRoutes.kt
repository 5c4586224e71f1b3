/*
 * Stand-in for the app's REST services, which can't be had: the search server's badges (GET
 * badges?chunk_id=) that the app's BadgesService asks for after a v1 search's last chunk,
 * answered from the badges configured by ticket sign in badges.json.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** Every configured badge (the app keeps those of its own tickets, by sign); the chunk id must be a number. */
internal class ServerBadgesRoutes(private val data: ServerBadgesData) {

    fun register(server: HttpServer) {
        server.createContext("/badges") { exchange ->
            exchange.answer {
                if (it.requestMethod != "GET") return@answer Answer(405)
                it.queryParams()["chunk_id"]?.toIntOrNull() ?: return@answer Answer(400, "No chunk_id")
                Answer(200, Json.encodeToString(ListSerializer(ServerBadgeDto.serializer()), data.badges))
            }
        }
    }

    companion object {
        fun load(resource: String = "badges.json"): ServerBadgesRoutes {
            val text = checkNotNull(ServerBadgesRoutes::class.java.getResourceAsStream(resource)) { "No $resource" }
                .bufferedReader().use { it.readText() }
            return ServerBadgesRoutes(Json.decodeFromString(ServerBadgesData.serializer(), text))
        }
    }
}

@Serializable
internal class ServerBadgesData(val badges: List<ServerBadgeDto>)

@Serializable
internal class ServerBadgeDto(
    val sign: String,
    val text: String,
    val description: String? = null,
    val color: String,
    val priority: Int,
    val type: String? = null,
)
