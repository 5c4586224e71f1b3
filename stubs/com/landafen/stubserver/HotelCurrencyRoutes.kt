/*
 * Stand-in for the app's REST services, which can't be had: the currencies that CalbelorApi asks
 * for (GET hotels/v1/currencies), from hotels.json.
 */
package com.landafen.stubserver

import com.calbelor.api.service.CurrencyDto
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** The currencies of hotels.json (GET hotels/v1/currencies), with their rates to its base currency. */
internal class HotelCurrencyRoutes(private val data: HotelData) {

    fun register(server: HttpServer) {
        server.createContext("/hotels/v1/currencies") { exchange ->
            exchange.answer {
                if (it.requestMethod != "GET") Answer(405)
                else Answer(200, Json.encodeToString(ListSerializer(CurrencyDto.serializer()), data.currencies))
            }
        }
    }
}
