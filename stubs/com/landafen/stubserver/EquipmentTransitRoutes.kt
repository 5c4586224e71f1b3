/*
 * Stand-in for the app's REST services, which can't be had: the mobile intelligence service's
 * sports equipment carriage (GET equipment_transit) that the app's MobileIntelligenceApi.Service
 * calls, from what each carrier of flights.json takes free (equipment.json).
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** Each kind of equipment with the carriers of the flight data that take it free, in the flight data's order. */
internal class EquipmentTransitRoutes(private val flights: FlightData, private val data: EquipmentData) {

    fun register(server: HttpServer) {
        server.createContext("/equipment_transit") { exchange ->
            exchange.answer {
                if (it.requestMethod != "GET") return@answer Answer(405)
                val kinds = data.carriers.flatMap { carrier -> carrier.takes }.distinct()
                val info = kinds.associateWith { kind ->
                    flights.carriers.map { it.iata }.filter { iata -> data.carriers.any { it.iata == iata && kind in it.takes } }
                }
                Answer(200, Json.encodeToString(MapSerializer(String.serializer(), ListSerializer(String.serializer())), info))
            }
        }
    }

    companion object {
        fun load(flights: FlightData, resource: String = "equipment.json"): EquipmentTransitRoutes {
            val text = checkNotNull(EquipmentTransitRoutes::class.java.getResourceAsStream(resource)) { "No $resource" }
                .bufferedReader().use { it.readText() }
            return EquipmentTransitRoutes(flights, Json.decodeFromString(EquipmentData.serializer(), text))
        }
    }
}

@Serializable
internal class EquipmentData(val carriers: List<CarrierEquipment>)

/** The kinds of sports equipment ("winter", "diving", "bicycle") the carrier takes free. */
@Serializable
internal class CarrierEquipment(val iata: String, val takes: List<String>)
