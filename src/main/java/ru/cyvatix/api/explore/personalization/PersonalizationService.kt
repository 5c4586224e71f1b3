/*
 * Declares a destination suggestions request. Its companion object holds the factory that binds
 * this interface to the personalization base URL through a new Retrofit instance.
 */
package ru.cyvatix.api.explore.personalization

import cyvatix.common.network.BaseRetrofitBuilder
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.http.GET
import retrofit2.http.Query
import ru.cyvatix.api.explore.personalization.entity.PersonalizationResponse

interface PersonalizationService {
    /**
     * The request goes to
     * .../personalization/v1/android/flightsapp/search/destination_suggestions.json?locale=<locale>,
     * and the Single emits the parsed response once or fails with an error.
     */
    @GET("search/destination_suggestions.json")
    fun getDestinationSuggestions(@Query("locale") locale: String): Single<PersonalizationResponse>

    companion object {
        private const val BASE_URL = "https://mobile-explore.flights-app.example/personalization/v1/android/flightsapp/"

        fun getService(okHttpClient: OkHttpClient): PersonalizationService =
            BaseRetrofitBuilder.create(okHttpClient)
                .baseUrl(BASE_URL)
                .build()
                .create(PersonalizationService::class.java)
    }
}
