/*
 * Serves price-calendar data through an in-memory cache whose entries expire, falling back to the
 * min-prices service on a miss. Entries are raw item lists keyed by request parameters. Every read
 * maps them through PriceChartDataMapper, which builds return-date offsets only for round trips.
 * addBestPrice edits the same entries, so a price injected there appears in later reads until the
 * entry expires.
 */
package ru.cyvatix.repositories.pricecalendar

import cyvatix.common.util.isNotNullNorEmpty
import cyvatix.library.expiringcache.ExpiringCache
import io.reactivex.Maybe
import io.reactivex.Single
import ru.cyvatix.api.minprices.MinPricesService
import ru.cyvatix.api.minprices.`object`.PriceCalendarItem
import ru.cyvatix.api.minprices.`object`.PriceCalendarRequestParams
import ru.cyvatix.repositories.pricecalendar.mapper.PriceChartDataMapper
import ru.cyvatix.repositories.pricecalendar.model.PriceChartData
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PriceChartRepository(
    val minPricesService: MinPricesService,
    val priceMapMapper: PriceChartDataMapper
) {

    companion object {
        // cache will return the value for 15 minutes
        private val CACHE_EXPIRE_TIME = TimeUnit.MINUTES.toMillis(15)
    }

    val cache = ExpiringCache<PriceCalendarRequestParams, List<PriceCalendarItem>>(
        CACHE_EXPIRE_TIME
    )

    fun hasCachedPrices(params: PriceCalendarRequestParams): Boolean =
        cache[params].isNotNullNorEmpty()

    fun getCachedPrices(params: PriceCalendarRequestParams): PriceChartData? =
        cache[params]?.let { priceMapMapper.map(it, !params.oneWay) }

    fun getPrices(params: PriceCalendarRequestParams): Single<PriceChartData> {
        // fromCallable completes empty when the cache returns null, and that triggers the network
        // request. A successful response is stored in the cache before it is mapped.
        return cache.maybeGet(params)
            .switchIfEmpty(requestMinPrices(params).doOnSuccess {
                cache[params] = it
            })
            .map { priceMapMapper.map(it, !params.oneWay) }
    }

    fun addBestPrice(params: PriceCalendarRequestParams, newPrice: PriceCalendarItem) {
        val value = cache[params]
        if (value == null) {
            cache[params] = listOf(newPrice)
        } else {
            // Only items that match newPrice on dates, route and class are replaced. If none
            // match, the list is stored unchanged and newPrice is not added.
            cache[params] = value.map { if (it.isResponsesFromSameParams(newPrice)) newPrice else it }
        }
    }

    /**
     * The request is subscribed on the IO scheduler, so it runs away from the calling thread.
     */
    fun requestMinPrices(params: PriceCalendarRequestParams): Single<List<PriceCalendarItem>> =
        minPricesService.getCalendarPrices(
            params.origin,
            params.destination,
            params.onlyDirect,
            params.tripClass,
            params.oneWay,
            null,
            null,
            params.maxTripDuration,
            params.minTripDuration,
            true
        ).subscribeOn(Schedulers.io())

    fun PriceCalendarItem.isResponsesFromSameParams(newPrice: PriceCalendarItem): Boolean =
        departDate == newPrice.departDate
                && returnDate == newPrice.returnDate
                && origin == newPrice.origin
                && destination == newPrice.destination
                && tripClass == newPrice.tripClass

    fun <K, V> ExpiringCache<K, V>.maybeGet(key: K): Maybe<V> = Maybe.fromCallable {
        get(key)
    }
}
