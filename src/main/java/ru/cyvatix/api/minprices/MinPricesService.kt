package ru.cyvatix.api.minprices

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.cyvatix.api.minprices.`object`.PriceCalendarResponse

/**
 * The min-prices service (made by MinPricesServiceFactory): the cheapest prices found lately.
 * Dates are yyyy-MM-dd.
 */
interface MinPricesService {

    /** The [limit] cheapest prices on the dates nearest to the given ones that are cheaper than them. */
    @GET("prices/nearest")
    fun getNearestPrices(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("departure_at") departureAt: String,
        @Query("return_at") returnAt: String?,
        @Query("limit") limit: Int,
    ): Single<PriceCalendarResponse>
}
