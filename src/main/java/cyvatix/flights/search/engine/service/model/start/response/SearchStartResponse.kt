/*
 * The reply to a search start: the search id, with places empty when the payload omits them.
 */
package cyvatix.flights.search.engine.service.model.start.response

import cyvatix.flights.search.engine.service.model.PlacesDto
import kotlinx.serialization.Serializable

@Serializable
internal data class SearchStartResponse(
    val searchId: String,
    val places: PlacesDto = PlacesDto(),
)
