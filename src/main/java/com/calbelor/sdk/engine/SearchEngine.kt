/*
 * Starts a hotels search on the server, then polls its results every 300 ms until the server marks
 * them finished. Each answer becomes a Search.Results with prices converted from the server's
 * currency into the search's. start() builds the request from the destination and records when the
 * answer came. search() emits an Initial first, turns any failure into an Error instead of an
 * error signal, and subscribes on the io scheduler.
 */
package com.calbelor.sdk.engine

import com.calbelor.api.CalbelorApi
import com.calbelor.api.service.SearchStartRequest
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Params
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Runs one hotels search on the server: starts it, then polls its results until every gate has
 * answered, with the prices turned into the search's currency.
 */
class SearchEngine(
    private val api: CalbelorApi,
    private val rxSchedulers: RxSchedulers,
    private val currencyRepository: CurrencyRepository,
    private val buildInfo: BuildInfo,
) {

    /** Search.Initial first, then Search.Results after each poll, or Search.Error on a failure. */
    fun search(params: SearchParams): Observable<Search> {
        // The same InitialData goes into every emitted state, so each one carries the params it
        // was made for.
        val initialData = Search.InitialData(params)
        return start(params)
            .flatMapObservable { (startResponse, searchTimestamp) ->
                val from = checkNotNull(currencyRepository.getCurrency(startResponse.currency)) {
                    "Unknown currency ${startResponse.currency}"
                }
                // A null currency throws inside flatMapObservable, and onErrorReturn then emits
                // Search.Error instead.
                val to = checkNotNull(currencyRepository.getCurrency(params.additionalData.currency)) {
                    "Unknown currency ${params.additionalData.currency}"
                }
                // Unlike the two lookups above, a missing USD is tolerated; each offer's
                // priceInUsd then becomes 0.0.
                val usd = currencyRepository.getCurrency(USD)
                val searchInfo = Search.SearchInfo(
                    searchId = startResponse.searchId,
                    searchTimestamp = searchTimestamp,
                    resultsTtl = startResponse.resultsTtl,
                    resultsTtlByGate = startResponse.resultsTtlByGate,
                )
                // repeatWhen resubscribes to the results call 300 ms after each answer. takeUntil
                // still emits the first answer with finished set and then completes. An error in
                // any poll ends polling and becomes Search.Error. Progress is gatesAnswered /
                // gatesTotal, for example 3 of 4 gives 0.75, and it is 1 when there are no gates.
                api.searchResults(startResponse.searchId)
                    .repeatWhen { it.delay(POLL_INTERVAL_MS, TimeUnit.MILLISECONDS, rxSchedulers.computation()) }
                    .takeUntil { it.finished }
                    .toObservable()
                    .map { results ->
                        Search.Results(
                            initialData = initialData,
                            searchInfo = searchInfo,
                            params = Params.Default,
                            hotels = results.hotels.map { result ->
                                GodHotel(
                                    hotel = result.hotel,
                                    offers = result.offers.map {
                                        // The copy arguments read the offer's original price, so
                                        // priceInUsd is converted from the server currency and not
                                        // from the already converted price.
                                        it.copy(
                                            price = currencyRepository.convertPrice(it.price, from, to),
                                            priceInUsd = usd?.let { usd -> currencyRepository.convertPrice(it.price, from, usd) } ?: 0.0,
                                            priceBeforeTax = currencyRepository.convertPrice(it.priceBeforeTax, from, to),
                                            discount = it.discount?.let { d -> d.copy(oldPrice = currencyRepository.convertPrice(d.oldPrice, from, to)) },
                                        )
                                    },
                                    roomsAvailability = when {
                                        // The checks run in order: no rooms wins over offers, and
                                        // offers win over finished. A hotel with rooms but no
                                        // offers is LOADING until the results finish, then
                                        // SOLD_OUT.
                                        !result.hasRooms -> RoomsAvailability.NO_ROOMS
                                        result.offers.isNotEmpty() -> RoomsAvailability.HAS_ROOMS
                                        results.finished -> RoomsAvailability.SOLD_OUT
                                        else -> RoomsAvailability.LOADING
                                    },
                                )
                            },
                            progress = if (results.gatesTotal == 0) 1f else results.gatesAnswered.toFloat() / results.gatesTotal,
                            poisInCities = results.poisInCities,
                        ) as Search
                    }
            }
            .startWith(Search.Initial(initialData))
            .onErrorReturn { Search.Error(initialData, it) }
            .subscribeOn(rxSchedulers.io())
    }

    /** The server's start answer and when the search started (ms). */
    private fun start(params: SearchParams): Single<Pair<com.calbelor.api.service.SearchStartResponse, Long>> {
        // A hotel is searched in its city, a map point by its coordinates.
        val destination = params.destinationData
        // Only a MapPoint yields coordinates; every other destination sends null lat and lon.
        val point = (destination as? DestinationData.MapPoint)?.location
        val city = when (destination) {
            is DestinationData.MapPoint -> null
            is DestinationData.Hotel -> destination.hotel.city
            else -> (destination as DestinationData.City).city
        }
        // Dates are sent in their toString() form, and client is the build's app type name in
        // lower case.
        val request = SearchStartRequest(
            cityId = city?.id,
            checkIn = params.calendarData.checkIn.toString(),
            checkOut = params.calendarData.checkOut.toString(),
            adults = params.guestsData.adults,
            kids = params.guestsData.kids,
            client = buildInfo.appType.name.lowercase(),
            lat = point?.lat,
            lon = point?.lon,
        )
        // The timestamp is taken when the start answer arrives, not when the request is sent.
        return api.searchStart(request).map { it to System.currentTimeMillis() }
    }

    private companion object {
        /**
         * The wait between one results answer and the next request, timed on the computation
         * scheduler.
         */
        const val POLL_INTERVAL_MS = 300L
        /** The code of the US dollar, which offers' priceInUsd is in. */
        const val USD = "usd"
    }
}
