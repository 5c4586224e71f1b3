/*
 * Builds the JSON body that starts a search by flattening the app's SearchStartParams and the
 * SearchConfig into plain strings and ints.
 */
package cyvatix.flights.search.engine.service.model.start.request

import cyvatix.flights.search.engine.config.SearchConfig
import cyvatix.flights.search.engine.model.request.SearchStartParams
import kotlinx.serialization.Serializable

@Serializable
internal data class SearchStartRequest(
    val segments: List<SegmentDto>,
    val passengers: PassengersDto,
    val tripClass: String,
    val currency: String,
    val language: String,
    val source: String,
) {
    @Serializable
    data class SegmentDto(val origin: String, val destination: String, val date: String)

    @Serializable
    data class PassengersDto(val adults: Int, val children: Int, val infants: Int)

    companion object {
        /**
         * Currency and language come from the config rather than the params, so every search
         * started under one config shares them.
         */
        fun create(params: SearchStartParams, config: SearchConfig): SearchStartRequest {
            val searchParams = params.searchParams
            return SearchStartRequest(
                segments = searchParams.segments.map {
                    // Places are sent as their codes and the date as its toString() text, and the
                    // map keeps segment order, so legs go out in travel order.
                    SegmentDto(it.origin.code, it.destination.code, it.date.toString())
                },
                passengers = searchParams.passengers.let { PassengersDto(it.adults, it.children, it.infants) },
                tripClass = searchParams.tripClass.value,
                currency = config.currency,
                language = config.language,
                source = params.source.origin,
            )
        }
    }
}
