/*
 * Stand-in for the app's REST services, which can't be had: the search service's clicks that the
 * app's BuyApi calls (GET v1/searches/{search}/{proposals|adverts|assisted}/{offer}/click), answered
 * with the selling agency's booking link, computed from the agents of flights.json.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * An offer's code is "{ticket signature}-{agent id}" (as the flight search names its proposals); the
 * answer is that agent's booking page with the ticket, the search, the marker and, for an assisted
 * click, the gate and its assisted type as parameters. An unknown agent answers 404.
 */
internal class BuyRoutes(private val data: FlightData) {

    fun register(server: HttpServer) {
        server.createContext("/v1/searches/") { exchange -> exchange.answer { click(it) } }
    }

    private fun click(exchange: HttpExchange): Answer {
        if (exchange.requestMethod != "GET") return Answer(405)
        // /v1/searches/{search}/{kind}/{offer}/click
        val parts = exchange.requestURI.path.removePrefix("/v1/searches/").split('/')
        if (parts.size != 4 || parts[3] != "click") return Answer(404, "Unknown path")
        val (search, kind, offer) = parts
        if (kind !in KINDS) return Answer(404, "Unknown click")
        val query = exchange.queryParams()
        val agent = data.agents.firstOrNull { it.id == offer.substringAfterLast('-') } ?: return Answer(404, "Unknown agent")
        val body = buildJsonObject {
            put("url", "https://agent${agent.id}.agencies.example/booking")
            putJsonObject("params") {
                put("ticket", offer.substringBeforeLast('-'))
                put("search", search)
                put("marker", query["marker"].orEmpty())
                if (kind == "assisted") {
                    put("gate", query["gate"].orEmpty())
                    query["flight_data"]?.let { put("flight_data", it) }
                }
            }
        }
        return Answer(200, body.toString())
    }

    private companion object {
        val KINDS = setOf("proposals", "adverts", "assisted")
    }
}
