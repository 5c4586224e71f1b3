package ru.cyvatix.api.minprices

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.cyvatix.api.minprices.`object`.MinPricesDto
import ru.cyvatix.api.minprices.`object`.PriceCalendarItem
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

    /**
     * The cheapest price of each day of [departMonths] (yyyy-MM; the coming month when none), for a
     * stay of [minTripDuration] to [maxTripDuration] days unless [oneWay]; [tripClass] 0 is economy.
     */
    @GET("prices/calendar")
    fun getCalendarPrices(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("only_direct") onlyDirect: Boolean,
        @Query("trip_class") tripClass: Int,
        @Query("one_way") oneWay: Boolean,
        @Query("depart_months") departMonths: List<String>?,
        @Query("return_months") returnMonths: List<String>?,
        @Query("max_trip_duration") maxTripDuration: Int?,
        @Query("min_trip_duration") minTripDuration: Int?,
        @Query("convenient") convenient: Boolean?,
        @Query("no_ukvisa") no_ukvisa: Boolean? = null,
    ): Single<List<PriceCalendarItem>>

    /**
     * The cheapest price of each day: departures on [departDate] or on each day of the month that
     * [departMonth] (its first day) falls in, coming back on [returnDate], on each day of the month of
     * [returnMonth], or never when [oneWay]. Dates are yyyy-MM-dd.
     */
    @GET("prices/month-matrix")
    fun getMinPricesForCalendar(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("depart_date") departDate: String?,
        @Query("return_date") returnDate: String?,
        @Query("depart_month") departMonth: String?,
        @Query("return_month") returnMonth: String?,
        @Query("one_way") oneWay: Boolean,
    ): Single<MinPricesDto>
}
