/*
 * Stand-in for the app's REST services, which can't be had: the mobile-info service's FAQ
 * (GET v1/faq?locale=..&token=..), from faq.json.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import ru.cyvatix.api.mobileinfo.model.FaqCategoryApiModel

/** The FAQ of the asked language; English for a language faq.json doesn't have. A request without a token answers 400. */
internal class FaqRoutes(private val faq: Map<String, List<FaqCategoryApiModel>>) {

    fun register(server: HttpServer) {
        server.createContext("/v1/faq") { exchange ->
            exchange.answer {
                if (it.requestMethod != "GET") return@answer Answer(405)
                val query = it.requestURI.rawQuery.orEmpty().split('&')
                    .mapNotNull { p -> p.split('=', limit = 2).takeIf { kv -> kv.size == 2 }?.let { kv -> kv[0] to kv[1] } }
                    .toMap()
                if (query["token"].isNullOrEmpty()) return@answer Answer(400, "No token")
                val categories = faq[query["locale"]] ?: faq.getValue("en")
                Answer(200, Json.encodeToString(ListSerializer(FaqCategoryApiModel.serializer()), categories))
            }
        }
    }

    companion object {
        fun load(resource: String = "faq.json"): FaqRoutes {
            val text = checkNotNull(FaqRoutes::class.java.getResourceAsStream(resource)) { "No $resource" }
                .bufferedReader().use { it.readText() }
            return FaqRoutes(Json.decodeFromString(
                MapSerializer(String.serializer(), ListSerializer(FaqCategoryApiModel.serializer())), text))
        }
    }
}
