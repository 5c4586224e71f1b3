/*
 * Declares the two Retrofit calls of the search protocol. Each returns the raw Response, so
 * callers can read status codes and headers. searchResults carries the session value from the
 * start call in SESSION_HEADER and passes search_id and limit as query parameters.
 */
package cyvatix.flights.search.engine.service.api

import cyvatix.flights.search.engine.service.model.result.response.ChunkDto
import cyvatix.flights.search.engine.service.model.start.request.SearchStartRequest
import cyvatix.flights.search.engine.service.model.start.response.SearchStartResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The search server: start a search, then poll its results with the session the start gave.
 */
internal interface SearchApi {

    /**
     * Paths are relative to the Retrofit base url.
     */
    @POST("v1/search/start")
    fun searchStart(@Body request: SearchStartRequest): Single<Response<SearchStartResponse>>

    @GET("v1/search/results")
    fun searchResults(
        @Header(SESSION_HEADER) session: String,
        @Query("search_id") searchId: String,
        @Query("limit") limit: Int,
    ): Single<Response<List<ChunkDto>>>

    companion object {
        const val SESSION_HEADER = "X-Search-Session"
        const val STOP_MARKER_HEADER = "X-Search-Stop-Marker"
    }
}
