/*
 * Events emitted by a running search: Started carries the start response, and ChunksReceived
 * carries result chunks with isLatest marking the final batch; both carry RequestMeta.
 */
package cyvatix.flights.search.engine.service

import cyvatix.flights.search.engine.model.request.RequestMeta
import cyvatix.flights.search.engine.service.model.result.response.ChunkDto
import cyvatix.flights.search.engine.service.model.start.response.SearchStartResponse

internal sealed class SearchEvent {
    data class Started(val response: SearchStartResponse, val meta: RequestMeta) : SearchEvent()
    data class ChunksReceived(
        val chunks: List<ChunkDto>,
        val isLatest: Boolean,
        val meta: RequestMeta
    ) : SearchEvent()
}
