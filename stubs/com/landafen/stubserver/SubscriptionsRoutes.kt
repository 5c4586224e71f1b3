/*
 * Stand-in for the app's REST services, which can't be had: the price subscriptions service that the
 * app's SubscriptionsService calls (direction subscriptions: subscribe, remove, change flexibility;
 * flexible subscriptions: the prices the app finds for them, remove).
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.Json
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Keeps the direction subscriptions made while it runs, per token: a subscription gets a new id and
 * the time it was made; removing or changing one the token doesn't hold answers 404. A flexible
 * subscription is known from the first price the app reports for it.
 */
internal class SubscriptionsRoutes {

    private class Direction(val token: String, val searchParams: JsonObject, val minPrice: Long, var flexibility: Int, val createdAt: String)

    private val directions = ConcurrentHashMap<String, Direction>()

    /** A flexible subscription's token and last reported price, by id. */
    private val flexible = ConcurrentHashMap<String, Pair<String, Long>>()

    fun register(server: HttpServer) {
        // Also under the service's own v1/ prefix, for the app's mock host setting, which keeps the path.
        listOf("/subscriptions/", "/v1/subscriptions/").forEach { prefix ->
            server.createContext(prefix) { exchange -> exchange.answer { route(it, it.requestURI.path.removePrefix(prefix).split('/')) } }
        }
    }

    private fun route(exchange: HttpExchange, path: List<String>): Answer = when {
        path == listOf("directions") && exchange.requestMethod == "POST" -> subscribe(body(exchange))
        path.size == 3 && path[1] == "directions" && exchange.requestMethod == "DELETE" -> remove(path[0], path[2])
        path.size == 4 && path[1] == "directions" && path[3] == "flexibility" && exchange.requestMethod == "PUT" ->
            changeFlexibility(path[0], path[2], body(exchange))
        path.size == 3 && path[1] == "flexible" && exchange.requestMethod == "DELETE" ->
            if (flexible[path[2]]?.first == path[0] && flexible.remove(path[2]) != null) Answer(204) else Answer(404)
        path.size == 4 && path[1] == "flexible" && path[3] == "price" && exchange.requestMethod == "PUT" -> reportPrice(path[0], path[2], body(exchange))
        else -> Answer(404)
    }

    private fun body(exchange: HttpExchange): JsonObject = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject

    private fun subscribe(request: JsonObject): Answer {
        val token = request["token"]?.jsonPrimitive?.content.orEmpty()
        val searchParams = request["search_params"] as? JsonObject ?: return Answer(400, "No search_params")
        if (token.isEmpty()) return Answer(400, "No token")
        if (searchParams["segments"]?.jsonArray.isNullOrEmpty()) return Answer(400, "No segments")
        val direction = Direction(
            token = token,
            searchParams = searchParams,
            minPrice = request["min_price"]?.jsonPrimitive?.longOrNull ?: 0,
            flexibility = 0,
            createdAt = OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        )
        val id = UUID.randomUUID().toString()
        directions[id] = direction
        return Answer(200, buildJsonObject { put("info", buildJsonObject { put("direction", json(id, direction)) }) }.toString())
    }

    private fun reportPrice(token: String, id: String, request: JsonObject): Answer {
        val price = (request["price"] as? JsonObject)?.get("value")?.jsonPrimitive?.longOrNull ?: return Answer(400, "No price")
        if (flexible[id]?.first.let { it != null && it != token }) return Answer(404)
        flexible[id] = token to price
        return Answer(204)
    }

    private fun remove(token: String, id: String): Answer =
        if (directions[id]?.token == token && directions.remove(id) != null) Answer(204) else Answer(404)

    private fun changeFlexibility(token: String, id: String, request: JsonObject): Answer {
        val direction = directions[id]?.takeIf { it.token == token } ?: return Answer(404)
        direction.flexibility = request["flexibility"]?.jsonPrimitive?.int ?: return Answer(400, "No flexibility")
        return Answer(200, json(id, direction).toString())
    }

    private fun json(id: String, direction: Direction) = buildJsonObject {
        put("id", id)
        put("search_params", direction.searchParams)
        put("min_price", JsonPrimitive(direction.minPrice))
        put("flexibility", direction.flexibility)
        put("created_at", direction.createdAt)
    }
}
