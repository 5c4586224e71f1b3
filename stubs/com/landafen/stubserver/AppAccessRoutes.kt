/*
 * Stand-in for the app's REST services, which can't be had: the app-access service that the app's
 * AppAccessRepository calls (GET v1/app_access?country=XX), answered from the countries of appaccess.json.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The app is restricted in the countries that the data file lists; a request without a country is a 400. */
internal class AppAccessRoutes(private val data: AppAccessData) {

    fun register(server: HttpServer) {
        server.createContext("/v1/app_access") { exchange ->
            exchange.answer {
                if (it.requestMethod != "GET") return@answer Answer(405)
                val country = it.queryParams()["country"] ?: return@answer Answer(400, "No country")
                val restricted = data.restrictedCountries.any { c -> c.equals(country, ignoreCase = true) }
                Answer(200, Json.encodeToString(AppAccessDto.serializer(), AppAccessDto(restricted)))
            }
        }
    }

    companion object {
        fun load(resource: String = "appaccess.json"): AppAccessRoutes {
            val text = checkNotNull(AppAccessRoutes::class.java.getResourceAsStream(resource)) { "No $resource" }
                .bufferedReader().use { it.readText() }
            return AppAccessRoutes(Json.decodeFromString(AppAccessData.serializer(), text))
        }
    }
}

@Serializable
internal class AppAccessData(val restrictedCountries: List<String>)

@Serializable
internal class AppAccessDto(val restricted: Boolean)
