/*
 * Airline record decoded from search responses. A missing isLowcost decodes as false and other
 * absent fields as null. name maps keys to localized string variants.
 */
package cyvatix.flights.search.engine.service.model.result.response

import cyvatix.flights.search.engine.service.model.LocalizableContextStringDto
import kotlinx.serialization.Serializable

@Serializable
internal data class AirlineInfoDto(
    var iata: String? = null,

    var isLowcost: Boolean = false,

    var name: Map<String, LocalizableContextStringDto>? = null,

    var allianceName: String? = null,

    var siteName: String? = null,

    var brandColor: String? = null
)
