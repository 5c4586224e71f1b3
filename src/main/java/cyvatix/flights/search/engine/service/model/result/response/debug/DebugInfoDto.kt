package cyvatix.flights.search.engine.service.model.result.response.debug

import kotlinx.serialization.Serializable

/** What the server tells about how it built the chunk. */
@Serializable
internal data class DebugInfoDto(
    val serverTimestampMs: Long? = null,
)
