/*
 * Starts the purchase of a chosen ticket offer. The gate and offer code are first saved for
 * statistics on an io thread, and then the gate's assisted flag picks the flow. Assisted gates
 * open the in-app assisted booking screen, using parameters built from the purchase info, the
 * current search info and the ticket's airports. Other gates have their purchase info stored and
 * then open the purchase browser with the gate label. Router calls always run on the Android main
 * thread after the purchase info is composed on io.
 */
package ru.cyvatix.screen.ticket.features.purchase

import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.shared.places.Airport
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.screen.ticket.domain.model.TicketData
import ru.cyvatix.screen.ticket.domain.usecase.search.GetSearchInfoUseCase
import ru.cyvatix.screen.ticket.features.offer.model.TicketOffer
import ru.cyvatix.screen.ticket.params.TicketSearchInfo
import ru.cyvatix.screen.ticket.router.TicketDetailsRouter
import ru.cyvatix.screen.ticket.statistics.TicketStatisticsInteractor
import ru.cyvatix.utils.extentions.toAssistedBookingAirport

class TicketBookingLauncher(
    val router: TicketDetailsRouter,
    val ticketBuyParamsComposer: TicketBuyParamsComposer,
    val ticketStatistics: TicketStatisticsInteractor,
    val userIdentificationPrefs: UserIdentificationPrefs,
    private val getSearchInfo: GetSearchInfoUseCase,
) {

    fun getSearchInfo(): TicketSearchInfo = getSearchInfo.invoke()

    /**
     * Nothing runs until the Completable is subscribed. Any failure while composing the purchase
     * info, such as an outdated search, ends it with that error and no screen opens.
     */
    fun startBooking(ticket: TicketData, offer: TicketOffer): Completable =
        Single
            .just(offer)
            .doOnSuccess { ticketStatistics.saveBoughtTicketStatsParams(offer.gateInfo.id, offer.offerCode) }
            .subscribeOn(Schedulers.io())
            .flatMapCompletable {
                if (offer.gateInfo.isAssisted) {
                    openAssistedScreen(ticket, offer)
                } else {
                    openPurchaseBrowser(ticket, offer)
                }
            }

    /**
     * createBrowserBuyInfo saves the full info in the buy repository before the browser opens,
     * which is why only the gate label is passed to the router.
     */
    fun openPurchaseBrowser(data: TicketData, offer: TicketOffer): Completable =
        ticketBuyParamsComposer.createBrowserBuyInfo(data, offer)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { info -> router.openPurchaseBrowser(info.gateLabel) }
            .ignoreElement()

    /**
     * The search must have an id, or requireNotNull throws inside doOnSuccess and the Completable
     * fails. The search info is read twice here, once for the id and once for the params.
     */
    fun openAssistedScreen(ticket: TicketData, offer: TicketOffer): Completable =
        ticketBuyParamsComposer.createBuyInfo(ticket, offer)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { info ->
                router.openAssistedScreen(
                    initParams = AssistedBookingInitParams(
                        searchId = requireNotNull(getSearchInfo().id).origin,
                        orderId = offer.orderId,
                        marker = userIdentificationPrefs.marker,
                        buyInfo = info,
                        ticket = AssistedBookingInitParamsMapper.ticket(ticket, info, getSearchInfo().params),
                        airports = ticket.airports.toAssisted()
                    )
                )
            }
            .ignoreElement()

    /**
     * Each airport is keyed by its code string. If two airports share a code, associate keeps the
     * later one in the list.
     */
    fun List<Airport>.toAssisted(): Map<String, AssistedBookingInitParams.Airport> {
        return associate { it.code.code to it.toAssistedBookingAirport() }
    }
}
