package com.calbelor.api.service

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The hotels server: the currencies it prices in, the destinations whose names hold a text, a search that is
 * started once and then polled until every gate has answered, and a hotel's reviews by gate.
 */
interface CalbelorService {

    @GET("hotels/v1/currencies")
    fun currencies(): Single<List<CurrencyDto>>

    @POST("hotels/v1/search/start")
    fun searchStart(@Body request: SearchStartRequest): Single<SearchStartResponse>

    @GET("hotels/v1/search/results")
    fun searchResults(@Query("search_id") searchId: String): Single<SearchResultsResponse>

    @GET("hotels/v1/autocomplete")
    fun autocomplete(@Query("query") query: String): Single<AutocompleteResponse>

    @GET("hotels/v1/nearest")
    fun nearest(@Query("lat") lat: Double, @Query("lon") lon: Double, @Query("client") client: String): Single<List<AutocompleteCityDto>>

    @GET("hotels/v1/reviews")
    fun reviews(@Query("hotel_id") hotelId: Int): Single<List<GateReviewsDto>>
}
