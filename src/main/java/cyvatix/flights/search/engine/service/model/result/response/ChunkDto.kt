/*
 * Decoded search result chunk holding lists of tickets and flight legs, string-keyed maps of
 * airlines and agents, places and debug info. Every field is null when absent.
 */
package cyvatix.flights.search.engine.service.model.result.response

import cyvatix.flights.search.engine.service.model.PlacesDto
import cyvatix.flights.search.engine.service.model.result.response.debug.DebugInfoDto
import kotlinx.serialization.Serializable

@Serializable
internal data class ChunkDto(
    var id: String? = null,

    var tickets: List<TicketDto>? = null,

    var flightLegs: List<FlightLegDto>? = null,

    var airlines: Map<String, AirlineInfoDto>? = null,

    var places: PlacesDto? = null,

    var agents: Map<String, AgentDto>? = null,

    var debugInfo: DebugInfoDto? = null
)
