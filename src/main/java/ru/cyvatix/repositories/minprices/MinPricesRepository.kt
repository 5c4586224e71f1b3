package ru.cyvatix.repositories.minprices

import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import ru.cyvatix.api.minprices.MinPricesService
import ru.cyvatix.api.minprices.`object`.DatePrice

/**
 * The min-prices calendar of the search form by month: the cheapest price of each departure day
 * of a month, or of each return day of a month after a given departure. The last answer of each
 * month is kept (departures and returns apart) for the calendar to show at once.
 */
class MinPricesRepository(private val minPricesService: MinPricesService) {

    private val departPrices = ConcurrentHashMap<String, List<DatePrice>>()
    private val returnPrices = ConcurrentHashMap<String, List<DatePrice>>()

    /** Departures on each day of [month]'s month, one way or coming back on [returnDate]. */
    fun getDepartPricesForMonth(
        origin: String,
        destination: String,
        oneWay: Boolean,
        month: Date,
        returnDate: Date?
    ): Single<List<DatePrice>> =
        minPricesService.getMinPricesForCalendar(origin, destination, null, returnDate?.let(::format), firstDay(month), null, oneWay)
            .map { it.datePrices.orEmpty() }
            .doOnSuccess { departPrices[monthKey(month)] = it }

    /** Returns on each day of [month]'s month after departing on [departDate]. */
    fun getReturnPricesForMonth(
        origin: String,
        destination: String,
        oneWay: Boolean,
        departDate: Date,
        month: Date
    ): Single<List<DatePrice>> =
        minPricesService.getMinPricesForCalendar(origin, destination, format(departDate), null, null, firstDay(month), oneWay)
            .map { it.datePrices.orEmpty() }
            .doOnSuccess { returnPrices[monthKey(month)] = it }

    /** The departure prices last loaded for [date]'s month; null when none were. */
    fun getDepartPricesForMonthFromCache(date: Date): List<DatePrice>? = departPrices[monthKey(date)]

    /** The return prices last loaded for [date]'s month; null when none were. */
    fun getReturnPricesForMonthFromCache(date: Date): List<DatePrice>? = returnPrices[monthKey(date)]

    private fun firstDay(date: Date): String =
        format(Calendar.getInstance().apply { time = date; set(Calendar.DAY_OF_MONTH, 1) }.time)

    private fun monthKey(date: Date): String = SimpleDateFormat("yyyy-MM", Locale.US).format(date)

    private fun format(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
}
