/*
 * Stand-in for the app's REST services, which can't be had: the mobile-info service's airlines
 * (GET v1/airlines_info), answered from the carriers of flights.json.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import ru.cyvatix.api.mobileinfo.model.AirlineApiModel

/** Every carrier of the flight data as an airline with its site and brand colour. */
internal class MobileInfoRoutes(private val data: FlightData) {

    fun register(server: HttpServer) {
        server.createContext("/v1/airlines_info") { exchange ->
            exchange.answer {
                if (it.requestMethod != "GET") return@answer Answer(405)
                val airlines = data.carriers.map { carrier ->
                    AirlineApiModel(carrier.iata, carrier.name, websiteUrl = "https://${carrier.site}", uiColor = "#${carrier.brandColor}")
                }
                Answer(200, Json.encodeToString(ListSerializer(AirlineApiModel.serializer()), airlines))
            }
        }
    }
}
