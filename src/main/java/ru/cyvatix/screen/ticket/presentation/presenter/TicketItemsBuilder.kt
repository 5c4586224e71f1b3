/*
 * Turns the screen's current ticket into the pieces of the ticket screen's state. Each method
 * reads the ticket afresh through getTicket, so its result follows whichever ticket is current at
 * the call. Rows that don't apply come back as null for the caller to leave out. Prices go through
 * the price formatter and durations through DurationFormatter, and the itinerary rows come from
 * the itinerary mapper. The subscription state is read from the subscribe interactor on every
 * access.
 */
package ru.cyvatix.screen.ticket.presentation.presenter

import android.content.res.Resources
import cyvatix.common.date.DurationFormatter
import cyvatix.flights.ads.core.FlightsAdvertisementPlacement.TicketDetailsPlacement
import ru.cyvatix.ads.mediabanner.MediaBannerRepository
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticket.domain.usecase.ticket.GetCurrentTicketUseCase
import ru.cyvatix.screen.ticket.features.baggage.domain.TicketBaggageUpsellInteractor
import ru.cyvatix.screen.ticket.features.baggage.domain.model.Baggage
import ru.cyvatix.screen.ticket.features.baggage.domain.model.TicketBaggage
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep.Transfer.Hint
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep.Transfer
import ru.cyvatix.screen.ticket.features.itinerary.presentation.mapper.TicketItineraryMapper
import ru.cyvatix.screen.ticket.features.subscribe.TicketSubscribeInteractor
import ru.cyvatix.screen.ticket.presentation.TicketViewState.TicketContent.SubscriptionState
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketBaggageUpsellItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketBuyItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketCharterItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketDirectsScheduleItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketDowngradedGateItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketMediaBannerItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketPriceItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketUpsalesItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketVisaWarningItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.provider.DowngradedGateItemProvider
import ru.cyvatix.screen.ticket.presentation.util.TicketPriceFormatter
import ru.cyvatix.utils.PriceUtil

/** The rows of the ticket screen, built from the screen's current ticket (on the calling thread). */
class TicketItemsBuilder(
    private val getTicket: GetCurrentTicketUseCase,
    private val baggageUpsellInteractor: TicketBaggageUpsellInteractor,
    private val downgradedGateItemProvider: DowngradedGateItemProvider,
    private val mediaBannerRepository: MediaBannerRepository,
    private val itineraryMapper: TicketItineraryMapper,
    private val subscribeInteractor: TicketSubscribeInteractor,
    private val priceFormatter: TicketPriceFormatter,
    private val resources: Resources,
) {

    val subscriptionState: SubscriptionState
        get() = if (subscribeInteractor.isSubscribedNow()) SubscriptionState.SUBSCRIBED else SubscriptionState.NOT_SUBSCRIBED

    fun getFormattedTotalPrice(): String = priceFormatter.format(getTicket().selectedOffer.unifiedPrice)

    /**
     * offersCount counts all of the ticket's offers, while the price and gate name come from the
     * selected one; whether rates show is left to the caller.
     */
    fun priceItem(showRates: Boolean): TicketPriceItem {
        val ticket = getTicket()
        return TicketPriceItem(
            price = getFormattedTotalPrice(),
            gateName = ticket.selectedOffer.gateInfo.name,
            showRates = showRates,
            offersCount = ticket.allOffers.size,
        )
    }

    fun ticketBuyItem(): TicketBuyItem = TicketBuyItem(getFormattedTotalPrice(), getTicket().selectedOffer.gateInfo.name)

    /** The baggage row: what the main offer includes and whether the offer with baggage can be added (and for how much more). */
    fun baggageUpsellItem(): TicketBaggageUpsellItem? {
        val ticket = getTicket()
        // Unavailable baggage returns null, so no baggage row is built; as an expression, the when
        // has to cover all of the baggage cases.
        val baggageState = when (val baggage = ticket.mainOffer.baggage) {
            is TicketBaggage.Included -> TicketBaggageUpsellItem.BaggageState.Included(baggage.baggage.description())
            TicketBaggage.NotIncluded -> TicketBaggageUpsellItem.BaggageState.NotIncluded
            TicketBaggage.Unavailable -> return null
        }
        val baggageOffer = ticket.baggageOffer
        // Order matters. No baggage offer, or baggage already included, means there is nothing to
        // add. Otherwise an enabled upsell shows Added, and if not enabled, NotAdded with the
        // extra price: a baggage offer of 120 over a main offer of 100 shows 20, formatted.
        val upsellState = when {
            baggageOffer == null || baggageState is TicketBaggageUpsellItem.BaggageState.Included ->
                TicketBaggageUpsellItem.UpsellState.NotAvailable
            baggageUpsellInteractor.isUpsellEnabled -> TicketBaggageUpsellItem.UpsellState.Available.Added
            else -> TicketBaggageUpsellItem.UpsellState.Available.NotAdded(
                priceFormatter.format(baggageOffer.unifiedPrice - ticket.mainOffer.unifiedPrice)
            )
        }
        return TicketBaggageUpsellItem(baggageState, upsellState)
    }

    fun downgradedGateItem(): TicketDowngradedGateItem? = downgradedGateItemProvider.getItem()

    /**
     * takeIf returns the single item only when the selected offer is a charter, and null
     * otherwise.
     */
    fun charterItem(): TicketCharterItem? = TicketCharterItem.takeIf { getTicket().selectedOffer.isCharter }

    /** The countries whose visa the ticket's transfers need, when any does. */
    fun visaWarningItem(): TicketVisaWarningItem? {
        // Walks every segment's steps, keeps the visa-required hints of transfers and collects
        // their country codes into a set, so a country named by two transfers appears once. With
        // none, no row is built.
        val countries = getTicket().itinerary
            .flatMap { it.steps }
            .filterIsInstance<Transfer>()
            .flatMap { it.hints }
            .filterIsInstance<Hint.VisaRequiredTransferHint>()
            .map { it.countryCode }
            .toSet()
        return countries.takeIf { it.isNotEmpty() }?.let(::TicketVisaWarningItem)
    }

    fun itineraryItems(): List<TicketItem> = itineraryMapper.mapItinerary(getTicket().itinerary)

    /**
     * Null when the repository has no advertisement for the ticket details placement.
     */
    fun googleAdvertismentItem(): TicketMediaBannerItem? =
        mediaBannerRepository.getAdvertisement(TicketDetailsPlacement)?.let { TicketMediaBannerItem(it.params) }

    /** The faster tickets for a little more, when the ticket has any. */
    fun ticketUpsellItem(): TicketUpsalesItem? {
        // A null or empty upsale list gives no row.
        val upsales = getTicket().upsales?.takeIf { it.isNotEmpty() } ?: return null
        return TicketUpsalesItem(
            upsales.map { upsale ->
                TicketUpsalesItem.Upsale(
                    ticketSign = upsale.ticketSign,
                    durationDelta = DurationFormatter.getRoundedDurationString(resources, upsale.durationDelta.abs().toMinutes().toInt()),
                    priceDelta = PriceUtil.formatPriceWithCurrency(upsale.priceDelta, 1),
                )
            }
        )
    }

    /**
     * Appends to the caller's list instead of returning an item, and adds nothing when the ticket
     * has no direct schedule.
     */
    fun addDirectSchedules(items: MutableList<Any>) {
        getTicket().directsSchedule?.let { items += TicketDirectsScheduleItem(it) }
    }

    /**
     * With a weight, the text gives the count and the weight truncated by toInt; without one, it
     * uses a plural chosen by the count.
     */
    private fun Baggage.description(): String =
        weight?.let { resources.getString(R.string.ticket_baggage_included_weight, count, it.toInt()) }
            ?: resources.getQuantityString(R.plurals.ticket_baggage_included, count, count)
}
