/*
 * Stand-in for the app's REST services, which can't be had: the Flagr flag service's evaluation
 * endpoint (POST api/v1/evaluation), evaluating the flags of flagr.json.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpServer
import cyvatix.common.flagr.data.service.EvaluationRequest
import cyvatix.common.flagr.data.service.EvaluationResponse
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A flag's variant is that of its first segment whose constraints all equal the entity context's
 * values; none when no segment matches. An unknown flag answers 404.
 */
internal class FlagrRoutes(private val data: FlagrData) {

    private val json = Json { ignoreUnknownKeys = true }

    fun register(server: HttpServer) {
        server.createContext("/api/v1/evaluation") { exchange ->
            exchange.answer {
                if (it.requestMethod != "POST") return@answer Answer(405)
                val request = runCatching {
                    json.decodeFromString(EvaluationRequest.serializer(), it.requestBody.readBytes().decodeToString())
                }.getOrElse { e -> return@answer Answer(400, e.message.orEmpty()) }
                val flag = data.flags.firstOrNull { f -> f.key == request.flagKey }
                    ?: return@answer Answer(404, "No flag ${request.flagKey}")
                val variant = flag.segments
                    .firstOrNull { s -> s.constraints.all { (k, v) -> request.entityContext[k] == v } }
                    ?.variant
                Answer(200, json.encodeToString(EvaluationResponse.serializer(),
                    EvaluationResponse(flag.key, variant?.key, variant?.attachment)))
            }
        }
    }

    companion object {
        fun load(resource: String = "flagr.json"): FlagrRoutes {
            val text = checkNotNull(FlagrRoutes::class.java.getResourceAsStream(resource)) { "No $resource" }
                .bufferedReader().use { it.readText() }
            return FlagrRoutes(Json { ignoreUnknownKeys = true }.decodeFromString(FlagrData.serializer(), text))
        }
    }
}

@Serializable
internal class FlagrData(val flags: List<FlagData>)

@Serializable
internal class FlagData(val key: String, val segments: List<SegmentData> = emptyList())

/** Constraints: entity context attribute to the value it must have. */
@Serializable
internal class SegmentData(val constraints: Map<String, String> = emptyMap(), val variant: VariantData)

@Serializable
internal class VariantData(val key: String, val attachment: Map<String, String> = emptyMap())
