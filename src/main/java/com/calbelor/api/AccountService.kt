/*
 * Declares the account endpoints for Retrofit; each call is a cold Single that sends its request
 * only when subscribed. The paths have no leading slash, so Retrofit appends them to the base
 * URL's path. AccountMappers turns the settings, report and favorites answers into models.
 */
package com.calbelor.api

import com.calbelor.api.proto.FavoritesCreateRequest
import com.calbelor.api.proto.FavoritesMigrateRequest
import com.calbelor.api.proto.SettingsActualizeRequest
import com.calbelor.api.service.AccountInfoDto
import com.calbelor.api.service.AccountReportDto
import com.calbelor.api.service.AccountSettingsDto
import com.calbelor.api.service.FavoritesCreateDto
import com.calbelor.api.service.FavoritesDeleteDto
import com.calbelor.api.service.FavoritesDto
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The hotels account service: the account, its settings, its GDPR report and its favorite hotels.
 * Request bodies are protobuf messages, answers JSON.
 */
interface AccountService {

    @GET("hotels/v1/account/info")
    fun accountInfo(): Single<AccountInfoDto>

    @GET("hotels/v1/account/settings")
    fun accountSettings(): Single<AccountSettingsDto>

    /**
     * Answers the same DTO as accountSettings, so AccountSettingsMapper reads both.
     */
    @POST("hotels/v1/account/settings/actualize")
    fun accountSettingsActualize(@Body request: SettingsActualizeRequest): Single<AccountSettingsDto>

    /**
     * Create, restart and latest all answer the report's status, which AccountReportMapper turns
     * into a GdprState.
     */
    @POST("hotels/v1/account/report/create")
    fun accountReportCreate(): Single<AccountReportDto>

    @POST("hotels/v1/account/report/restart")
    fun accountReportRestart(): Single<AccountReportDto>

    @GET("hotels/v1/account/report/latest")
    fun accountReportLatest(): Single<AccountReportDto>

    /**
     * [fileId] is the one a Ready report carries; the raw body comes back unconverted and, as any
     * OkHttp ResponseBody, must be closed once read.
     */
    @GET("hotels/v1/account/report/download")
    fun downloadReport(@Query("file_id") fileId: String): Single<ResponseBody>

    @GET("hotels/v1/favorites")
    fun favoriteHotels(): Single<FavoritesDto>

    @POST("hotels/v1/favorites/migrate")
    fun favoriteHotelsMigrate(@Body request: FavoritesMigrateRequest): Single<FavoritesDto>

    /**
     * Answers only the added hotel, not the whole list.
     */
    @POST("hotels/v1/favorites/create")
    fun favoriteHotelsCreate(@Body request: FavoritesCreateRequest): Single<FavoritesCreateDto>

    @DELETE("hotels/v1/favorites/{hotel_id}")
    fun favoriteHotelsDelete(@Path("hotel_id") hotelId: Int): Single<FavoritesDeleteDto>
}
