package ru.cyvatix.api.mobileintelligence

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.cyvatix.api.mobileintelligence.objects.AlterFlightResponse
import ru.cyvatix.api.mobileintelligence.params.AlterFlightRequest

/** The mobile intelligence service: advice computed from a search. */
object MobileIntelligenceApi {

    interface Service {
        /** Cheaper routes near the searched one (other airports or cities). */
        @POST("alternative_flights")
        fun getAlternativeFlights(@Body request: AlterFlightRequest): Single<AlterFlightResponse>

        /** The airlines that carry each kind of sports equipment ("winter", "diving", "bicycle") free. */
        @GET("equipment_transit")
        fun getEquipmentTransitInfo(): Single<Map<String, List<String>>>
    }
}
