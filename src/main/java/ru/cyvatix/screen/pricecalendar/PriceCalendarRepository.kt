/*
 * Loads and caches calendar minimum prices, first for departure days of a month and then for
 * return days of a month once a departure date is chosen. Each price becomes a PriceInfo with
 * plain and currency-formatted text and a LOW or DEFAULT state. departPrices and returnPrices load
 * only months not yet recorded in loadedDepartMonths or loadedReturnMonths. They emit true for a
 * cache hit and false after a fresh load, and merge results into two BehaviorRelays.
 * getDepartPrice and getReturnPrice read the relays' latest values synchronously, so they return
 * null until the matching load has succeeded.
 */
package ru.cyvatix.screen.pricecalendar

import cyvatix.common.priceutils.CurrencyPriceConverter
import cyvatix.common.priceutils.PriceFormatter
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Single
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.api.minprices.MinPricesService
import ru.cyvatix.api.minprices.`object`.DatePrice
import ru.cyvatix.screen.pricecalendar.model.PriceInfo

class PriceCalendarRepository(
    private val minPricesService: MinPricesService,
    private val rxSchedulers: RxSchedulers,
    private val priceConverter: CurrencyPriceConverter,
    private val priceFormatter: PriceFormatter
) {
    /**
     * The cache key is the month alone, so origin and destination are not part of it.
     */
    private val loadedDepartMonths: MutableSet<YearMonth> = mutableSetOf()
    /**
     * For each departure date, the return months already loaded for it.
     */
    private val loadedReturnMonths: MutableMap<LocalDate, MutableSet<YearMonth>> = mutableMapOf()

    /**
     * Created empty, so value stays null until the first update call.
     */
    private val departPricesStream: BehaviorRelay<Map<LocalDate, PriceInfo>> = BehaviorRelay.create()
    private val returnPricesStream: BehaviorRelay<Map<LocalDate, Map<LocalDate, PriceInfo>>> = BehaviorRelay.create()

    /**
     * Single.defer runs the cache check at subscription time, not call time. The month is recorded
     * only in doOnSuccess, so a failed load leaves it unrecorded and the next call tries again.
     */
    fun departPrices(origin: String, destination: String, month: YearMonth): Single<Boolean> = Single
        .defer {
            if (loadedDepartMonths.contains(month)) {
                Single.just(true)
            } else {
                loadDepartDatePrices(
                    origin = origin,
                    destination = destination,
                    month = month
                )
                    .doOnSuccess { newData ->
                        loadedDepartMonths.add(month)
                        update(departPricesStream, newData)
                    }
                    .map { false }
            }
        }
        .subscribeOn(rxSchedulers.io())

    private fun loadDepartDatePrices(
        origin: String,
        destination: String,
        month: YearMonth
    ): Single<Map<LocalDate, PriceInfo>> {
        // The first day of the month in ISO form (yyyy-MM-dd), used as the month selector in the
        // request.
        val departDate = month.atDay(1).format(DateTimeFormatter.ISO_DATE)
        return minPricesService.getMinPricesForCalendar(
            origin,
            destination,
            null,
            null,
            departDate,
            null,
            true
        )
            .map { minPricesDto ->
                val prices = minPricesDto.datePrices.orEmpty()
                // Uses the server's lowPrice if present, otherwise the computed water line;
                // undated entries still count toward that threshold.
                val lowPrice = minPricesDto.lowPrice ?: getWaterLine(prices)
                // Any undated entry is dropped by itself; the other entries stay.
                minPricesDto.datePrices.orEmpty()
                    // keeps only the entries that carry a date
                    .filter { datePrice -> datePrice.date != null }
                    .mapNotNull { datePrice ->
                        datePrice.date?.let { date ->
                            val localDate = date.toLocalDate()
                            // If two entries share a date, toMap keeps the later one.
                            localDate to createPriceInfo(lowPrice = lowPrice, price = datePrice.price)
                        }
                    }
                    .toMap()
            }
            .subscribeOn(rxSchedulers.io())
    }

    private fun loadReturnDatePrices(
        origin: String,
        destination: String,
        departDate: LocalDate,
        month: YearMonth
    ): Single<Map<LocalDate, PriceInfo>> =
        minPricesService.getMinPricesForCalendar(
            origin,
            destination,
            departDate.format(DateTimeFormatter.ISO_DATE),
            null,
            null,
            month.atDay(1).format(DateTimeFormatter.ISO_DATE),
            false
        )
            .map { minPricesDto ->
                val prices = minPricesDto.datePrices.orEmpty()
                // Same threshold rule as for departure prices, computed over this response.
                val lowPrice = minPricesDto.lowPrice ?: getWaterLine(prices)
                // Entries are keyed by returnDate; those without one are dropped, and a later
                // duplicate return date overwrites an earlier one.
                minPricesDto.datePrices.orEmpty()
                    .mapNotNull { datePrice ->
                        datePrice.returnDate?.let { returnDate ->
                            returnDate.toLocalDate() to createPriceInfo(lowPrice = lowPrice, price = datePrice.price)
                        }
                    }
                    .toMap()
            }
            .subscribeOn(rxSchedulers.io())

    fun returnPrices(origin: String, destination: String, departDate: LocalDate, returnMonth: YearMonth): Single<Boolean> =
        Single.defer {
            // A hit needs both the departure date and this return month to be recorded.
            if (loadedReturnMonths[departDate]?.contains(returnMonth) == true) {
                Single.just(true)
            } else {
                loadReturnDatePrices(
                    origin = origin,
                    destination = destination,
                    departDate = departDate,
                    month = returnMonth
                )
                    .doOnSuccess { newData ->
                        loadedReturnMonths[departDate]?.add(returnMonth) ?: run {
                            // Reached only when no set exists yet for this departure date, because
                            // add on an existing set yields a non-null Boolean.
                            loadedReturnMonths[departDate] = mutableSetOf(returnMonth)
                        }
                        // Merges only into this departure date's inner map, leaving other
                        // departure dates untouched.
                        update(returnPricesStream, departDate, newData)
                    }
                    .map { false }
            }
        }
            .subscribeOn(rxSchedulers.io())

    /**
     * Null both before any departure load and for dates the loaded months did not include.
     */
    fun getDepartPrice(date: LocalDate): PriceInfo? = departPricesStream.value?.get(date)

    fun getReturnPrice(departDate: LocalDate, returnDate: LocalDate): PriceInfo? = returnPricesStream.value
        ?.let { displayedData ->
            displayedData[departDate]?.let { returnPricesMap ->
                returnPricesMap[returnDate]
            }
        }

    /**
     * The displayed price is converted from the default currency, but the LOW/DEFAULT state
     * compares the unconverted price, so lowPrice is in the default currency.
     */
    private fun createPriceInfo(lowPrice: Int, price: Int): PriceInfo {
        val convertedPrice = priceConverter.convertFromDefault(price.toDouble())
        return PriceInfo(
            priceFormatter.format(convertedPrice, false),
            priceFormatter.formatWithCurrency(convertedPrice),
            getPriceState(price, lowPrice),
        )
    }

    private fun update(
        stream: BehaviorRelay<Map<LocalDate, PriceInfo>>,
        newData: Map<LocalDate, PriceInfo>
    ) {
        // Builds a new map where new dates are added and existing dates are overwritten by
        // newData, then emits it instead of mutating the current value.
        stream.value?.let { displayedItems ->
            val newItems = displayedItems.toMutableMap().apply { putAll(newData) }
            stream.accept(newItems)
        } ?: stream.accept(newData)
    }

    private fun update(
        stream: BehaviorRelay<Map<LocalDate, Map<LocalDate, PriceInfo>>>,
        departDate: LocalDate,
        newData: Map<LocalDate, PriceInfo>
    ) {
        // Merges newData into the existing inner map for departDate, or uses newData as-is when
        // that date has none, then re-emits the outer map.
        stream.value?.let { displayedData ->
            val newMap = displayedData[departDate]
                ?.toMutableMap()
                ?.apply { putAll(newData) }
                ?: newData
            stream.accept(displayedData.toMutableMap().apply { put(departDate, newMap) })
        } ?: stream.accept(mapOf(Pair(departDate, newData)))
    }

    /**
     * Returns the price at index size / 5 after an ascending sort, about the 20th percentile. With
     * 10 prices that is index 2, the third-lowest; with 4 prices it is index 0, the lowest; with
     * none it is 0.
     */
    private fun getWaterLine(prices: List<DatePrice>): Int {
        if (prices.isEmpty()) return 0
        val sortedList = prices.sortedBy { it.price }
        val lowPriceIndex = sortedList.size / 5
        return sortedList[lowPriceIndex].price
    }

    /**
     * A price equal to the threshold counts as LOW.
     */
    private fun getPriceState(price: Int, lowPrice: Int): PriceInfo.PriceState = if (price <= lowPrice) {
        PriceInfo.PriceState.LOW
    } else {
        PriceInfo.PriceState.DEFAULT
    }
}
