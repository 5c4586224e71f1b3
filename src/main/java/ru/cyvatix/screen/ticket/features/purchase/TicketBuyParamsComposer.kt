/*
 * Builds the purchase info for a ticket offer from the current search info, the ticket and the
 * offer. Every build first checks how old the search results are and throws an outdated-search
 * error once they are older than 15 minutes. The Single variants deliver that error to subscribers
 * instead. createBuyInfo runs the build on an io thread, and createBrowserBuyInfo also stores the
 * result in the buy repository.
 */
package ru.cyvatix.screen.ticket.features.purchase

import cyvatix.common.date.DateUtils
import cyvatix.flights.booking.model.BuyInfo
import cyvatix.flights.booking.model.resolver.AssistedTypeResolver
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.screen.ticket.domain.exception.OutdatedSearchException
import ru.cyvatix.screen.ticket.domain.model.TicketData
import ru.cyvatix.screen.ticket.domain.usecase.search.GetSearchInfoUseCase
import ru.cyvatix.screen.ticket.features.offer.model.TicketOffer

class TicketBuyParamsComposer(
    val buyRepository: BuyRepository,
    private val getSearchInfo: GetSearchInfoUseCase,
    val subscriptionId: String?,
) {
    // Search results are treated as outdated 15 minutes after the search has finished
    fun checkResultsAreNotExpired() {
        // A search without a finish time is never treated as outdated. If it finished at 12:00 and
        // the check runs at 12:16, the cutoff is 12:01, so 12:00 is before it and the call throws.
        getSearchInfo().finishTimestamp?.let { finishTimestamp ->
            val fifteenMinutesAgo = LocalDateTime.now().minusMinutes(15)
            if (finishTimestamp.isBefore(fifteenMinutesAgo)) {
                throw OutdatedSearchException()
            }
        }
    }

    /**
     * The search host becomes an empty string when null, and a missing search id throws. The
     * unified total is truncated to Long, while the origin price keeps its own amount and
     * currency. The assisted type falls back to an empty string when the resolver yields null.
     */
    fun createBuyInfoSync(data: TicketData, offer: TicketOffer): BuyInfo {
        checkResultsAreNotExpired()

        return BuyInfo(
            getSearchInfo().host.orEmpty(),
            getSearchInfo().source,
            getSearchInfo().params.passengers.passengersCount,
            requireNotNull(getSearchInfo().id).origin,
            data.sign,
            offer.gateInfo.id,
            offer.gateInfo.name,
            false,
            offer.gateInfo.isAssisted,
            AssistedTypeResolver(offer.gateInfo.id)?.value ?: "",
            offer.offerCode,
            offer.orderId,
            offer.unifiedPrice.forAll.toLong(),
            offer.originPrice.forAll,
            offer.originPrice.currency,
            false,
            subscriptionId
        )
    }

    fun getSearchInfo() = getSearchInfo.invoke()

    /**
     * The first segment's date is formatted as an ISO year-month-day string before DateUtils
     * compares it with the date shift line.
     */
    fun isCurrentSearchDatePassed(): Boolean {
        val departureDateFormatted = getSearchInfo().params.segments.first().date
            .format(DateTimeFormatter.ISO_DATE)

        return DateUtils.isDateBeforeDateShiftLine(departureDateFormatted)
    }

    /**
     * fromCallable defers the expiry check and the build to subscription time, so a throw becomes
     * an error of the Single.
     */
    fun createBuyInfo(ticket: TicketData, offer: TicketOffer): Single<BuyInfo> =
        Single
            .fromCallable { createBuyInfoSync(ticket, offer) }
            .subscribeOn(Schedulers.io())

    /**
     * setBuyInfo runs only after a successful build, so an expired search stores nothing.
     */
    fun createBrowserBuyInfo(ticket: TicketData, offer: TicketOffer): Single<BuyInfo> =
        createBuyInfo(ticket, offer)
            .doOnSuccess(buyRepository::setBuyInfo)
            .subscribeOn(Schedulers.io())
}
