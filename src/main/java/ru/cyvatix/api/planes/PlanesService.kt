package ru.cyvatix.api.planes

import io.reactivex.Single
import retrofit2.http.GET
import ru.cyvatix.api.planes.model.Aircraft

/** The planes service (made by PlanesServiceFactory): the aircraft types the flights name. */
interface PlanesService {

    /** Every aircraft type by its IATA equipment code. */
    @GET("planes")
    fun getAircrafts(): Single<Map<String, Aircraft>>
}
