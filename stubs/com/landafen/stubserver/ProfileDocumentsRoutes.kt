/*
 * Stand-in for the app's REST services, which can't be had: the account service's passenger
 * documents of a signed-in user (GET and PUT v1/profile/{userId}/documents), kept while it runs.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpServer
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import ru.cyvatix.api.profile.entity.DocumentApiModel

/** Each user's documents as last put; a user who put none has none. */
internal class ProfileDocumentsRoutes {

    private val documents = ConcurrentHashMap<String, List<DocumentApiModel>>()
    private val serializer = ListSerializer(DocumentApiModel.serializer())
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    fun register(server: HttpServer) {
        server.createContext("/v1/profile/") { exchange ->
            exchange.answer {
                val parts = it.requestURI.path.removePrefix("/v1/profile/").split('/')
                if (parts.size != 2 || parts[1] != "documents" || parts[0].isEmpty()) return@answer Answer(404)
                val userId = parts[0]
                when (it.requestMethod) {
                    "GET" -> Answer(200, json.encodeToString(serializer, documents[userId].orEmpty()))
                    "PUT" -> {
                        documents[userId] = json.decodeFromString(serializer, it.requestBody.readBytes().decodeToString())
                        Answer(200)
                    }
                    else -> Answer(405)
                }
            }
        }
    }
}
