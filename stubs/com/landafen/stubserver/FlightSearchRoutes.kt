/*
 * Stand-in for the app's REST services, which can't be had: the flight search endpoints that the
 * engine's SearchApi calls (POST v1/search/start, then GET v1/search/results polled with the
 * session until the stop marker).
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import cyvatix.flights.search.engine.service.api.SearchApi
import cyvatix.flights.search.engine.service.model.result.response.ChunkDto
import cyvatix.flights.search.engine.service.model.start.request.SearchStartRequest
import cyvatix.flights.search.engine.service.model.start.response.SearchStartResponse
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * A started search hands its chunks out one per poll (at most the poll's limit); the poll that
 * hands out the last one carries the stop marker.
 */
internal class FlightSearchRoutes(data: FlightData) {

    private class Search(val session: String, val chunks: ArrayDeque<ChunkDto>)

    private val search = FlightSearch(data)
    private val searches = ConcurrentHashMap<String, Search>()
    private val json = Json { ignoreUnknownKeys = true }

    fun register(server: HttpServer) {
        server.createContext("/v1/search/start") { exchange -> exchange.answer { start(it) } }
        server.createContext("/v1/search/results") { exchange -> exchange.answer { results(it) } }
    }

    private fun start(exchange: HttpExchange): Answer {
        if (exchange.requestMethod != "POST") return Answer(405)
        val request = runCatching {
            json.decodeFromString(SearchStartRequest.serializer(), exchange.requestBody.readBytes().decodeToString())
        }.getOrElse { return Answer(400, it.message.orEmpty()) }
        val searchId = UUID.randomUUID().toString()
        val session = UUID.randomUUID().toString()
        searches[searchId] = Search(session, ArrayDeque(search.search(searchId, request, CHUNKS)))
        val body = json.encodeToString(SearchStartResponse.serializer(), SearchStartResponse(searchId, search.places(request.language)))
        return Answer(200, body, mapOf(SearchApi.SESSION_HEADER to session))
    }

    private fun results(exchange: HttpExchange): Answer {
        if (exchange.requestMethod != "GET") return Answer(405)
        val query = exchange.queryParams()
        val found = query["search_id"]?.let { searches[it] } ?: return Answer(404, "Unknown search")
        if (exchange.requestHeaders.getFirst(SearchApi.SESSION_HEADER) != found.session) return Answer(401, "Wrong session")
        val limit = query["limit"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val chunks = synchronized(found) { List(minOf(1, limit, found.chunks.size)) { found.chunks.removeFirst() } to found.chunks.isEmpty() }
        val headers = if (chunks.second) mapOf(SearchApi.STOP_MARKER_HEADER to STOP_MARKER) else emptyMap()
        if (chunks.second) searches.remove(query["search_id"])
        return Answer(200, json.encodeToString(ListSerializer(ChunkDto.serializer()), chunks.first), headers)
    }

    private companion object {
        const val CHUNKS = 2
        const val STOP_MARKER = "done"
    }
}

internal class Answer(val code: Int, val body: String = "", val headers: Map<String, String> = emptyMap())

/** The request's query parameters, decoded; a name without a value is left out. */
internal fun HttpExchange.queryParams(): Map<String, String> = requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
    .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }

/** Sends the answer that [handle] gives as JSON; a failure answers 500 with its message. */
internal fun HttpExchange.answer(handle: (HttpExchange) -> Answer) {
    use { exchange ->
        val answer = runCatching { handle(exchange) }.getOrElse { Answer(500, it.toString()) }
        val bytes = answer.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        answer.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(answer.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }
}
