/*
 * Serializable set of optional string variants, one per context. Any field missing from the JSON
 * decodes as null.
 */
package cyvatix.flights.search.engine.service.model

import kotlinx.serialization.Serializable

@Serializable
internal data class LocalizableContextStringDto(
    val default: String? = null,

    val from: String? = null,

    val lookAt: String? = null,

    val to: String? = null,

    val where: String? = null
)
