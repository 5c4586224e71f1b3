/*
 * Stand-in for the app's REST services, which can't be had: the planes service that the app's
 * PlanesService calls (GET planes), naming the aircraft types of planes.json.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** Every aircraft type by its equipment code, its model named with the manufacturer's name first. */
internal class PlanesRoutes(private val data: PlanesData) {

    fun register(server: HttpServer) {
        server.createContext("/planes") { exchange ->
            exchange.answer {
                if (it.requestMethod != "GET") return@answer Answer(405)
                val planes = data.aircrafts.associate { plane -> plane.code to AircraftDto("${plane.manufacturer} ${plane.model}") }
                Answer(200, Json.encodeToString(MapSerializer(String.serializer(), AircraftDto.serializer()), planes))
            }
        }
    }

    companion object {
        fun load(resource: String = "planes.json"): PlanesRoutes {
            val text = checkNotNull(PlanesRoutes::class.java.getResourceAsStream(resource)) { "No $resource" }
                .bufferedReader().use { it.readText() }
            return PlanesRoutes(Json.decodeFromString(PlanesData.serializer(), text))
        }
    }
}

@Serializable
internal class PlanesData(val aircrafts: List<PlaneData>)

@Serializable
internal class PlaneData(val code: String, val manufacturer: String, val model: String)

@Serializable
internal class AircraftDto(val model: String)
