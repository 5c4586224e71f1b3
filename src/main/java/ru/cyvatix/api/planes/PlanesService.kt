package ru.cyvatix.api.planes

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.api.planes.model.FlightDetails

/** The planes service (made by PlanesServiceFactory): the aircraft types the flights name. */
interface PlanesService {

    /** Every aircraft type by its IATA equipment code. */
    @GET("planes")
    fun getAircrafts(): Single<Map<String, Aircraft>>

    /** What is known about [flight] (carrier code and number, e.g. "DP201") in the cabin of [tripClass]. */
    @GET("flights/{flight}")
    fun getFlightDetails(@Path("flight") flight: String, @Query("trip_class") tripClass: String): Single<FlightDetails>
}
