/*
 * Turns a flight search into price-calendar request parameters and feeds the price chart
 * repository. loadPriceCalendarData fetches calendar prices so the repository caches them, and
 * addBestPriceToCalendar writes a found proposal's price into the same cache entry. Both build the
 * cache key with convertToRequestParams using the same 1 and 31 duration bounds, so they reach the
 * same entry for an unchanged search. convertToPriceCalendarResponse reuses that request's route
 * and class and converts the proposal's total into a per-passenger price.
 */
package ru.cyvatix.repositories.pricecalendar

import android.annotation.SuppressLint
import cyvatix.common.date.DateUtils
import cyvatix.common.priceutils.PassengerPriceCalculator
import io.reactivex.rxkotlin.subscribeBy
import ru.cyvatix.api.minprices.`object`.PriceCalendarItem
import ru.cyvatix.api.minprices.`object`.PriceCalendarRequestParams
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment

class PriceChartLoader(
    val priceCalculator: PassengerPriceCalculator,
    val priceChartRepository: PriceChartRepository,
) {

    fun addBestPriceToCalendar(searchParams: SearchParams, proposal: Proposal) {
        val requestParams = convertToRequestParams(searchParams, 1, 31)
        val response = convertToPriceCalendarResponse(requestParams, searchParams, proposal)
        priceChartRepository.addBestPrice(requestParams, response)
    }

    @SuppressLint("CheckResult")
    fun loadPriceCalendarData(searchParams: SearchParams) {
        val requestParams = convertToRequestParams(searchParams, 1, 31)
        // The emitted data is discarded: the call is made so that the repository stores the
        // response in its cache, and the empty handler swallows errors.
        priceChartRepository.getPrices(requestParams)
            .subscribeBy(onError = {})
    }

    fun convertToPriceCalendarResponse(
        requestParams: PriceCalendarRequestParams,
        searchParams: SearchParams,
        proposal: Proposal,
    ): PriceCalendarItem {
        // The first segment gives the departure date. A second segment, if present, gives the
        // return date; otherwise the return date is null for a one-way search.
        val departSegment = searchParams.segments.first()
        val returnSegment = searchParams.segments.getOrNull(1)
        return PriceCalendarItem(
            true,
            departSegment.date,
            requestParams.destination,
            0,
            proposal.totalDuration,
            requestParams.origin,
            returnSegment?.date,
            true,
            requestParams.tripClass,
            priceCalculator.totalToPerPassenger(proposal.purePrice, searchParams.passengers.paidPassengersCount, true),
            (if (requestParams.onlyDirect) 0 else 1),
            null
        )
    }

    fun convertToRequestParams(params: SearchParams, minTripDuration: Int?, maxTripDuration: Int?): PriceCalendarRequestParams {
        val firstSegment: Segment = params.segments.first()
        val secondSegment: Segment? = params.segments.getOrNull(1)

        // The number of days between the outbound and return dates is used only when a duration
        // bound is passed as null. For a one-way search it stays null.
        val durationDays: Int? = secondSegment?.let { DateUtils.getDaysBetween(firstSegment.date, it.date) }

        return PriceCalendarRequestParams(
            firstSegment.origin,
            firstSegment.destination,
            false,
            convertTripClass(params.tripClass),
            maxTripDuration ?: durationDays,
            minTripDuration ?: durationDays,
            secondSegment == null
        )
    }

    // "Y" is the economy class code
    fun convertTripClass(tripClass: String): Int =
        if (tripClass == "Y") 0 else 1
}
