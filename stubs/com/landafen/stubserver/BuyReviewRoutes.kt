/*
 * Stand-in for the app's REST services, which can't be had: the buy review service
 * (POST api/1/feedback, a purchase's rating from 1 to 5 and a comment), kept in memory while the server runs.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpServer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Takes the reviews; [reviews] are the ratings and comments received so far, in order. */
internal class BuyReviewRoutes {

    val reviews: MutableList<Pair<Int, String>> = CopyOnWriteArrayList()

    fun register(server: HttpServer) {
        server.createContext("/api/1/feedback") { exchange ->
            exchange.answer {
                if (it.requestMethod != "POST") return@answer Answer(405)
                val review = runCatching {
                    val body = Json.parseToJsonElement(it.requestBody.readBytes().decodeToString()).jsonObject
                    body.getValue("rating").jsonPrimitive.int to body.getValue("comment").jsonPrimitive.content
                }.getOrNull() ?: return@answer Answer(400, "Bad review")
                if (review.first !in 1..5) return@answer Answer(400, "Rating out of 1..5")
                reviews += review
                Answer(200)
            }
        }
    }
}
