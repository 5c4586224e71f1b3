/*
 * Reports the ticket screen's analytics. Simple actions go straight to StatisticsTracker as
 * ticket-category events. The ticket-shown report is built from the ticket in TicketDataSource and
 * the current search id, then sent through TicketStatistics. Afterwards it is recorded in
 * TicketInfoStatesRepository as the offers' hash plus a render counter, so unchanged offers are
 * not reported again and each new report counts one higher.
 */
package ru.cyvatix.screen.ticket.statistics

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.api.TrackingSystemData
import cyvatix.search.shared.modelids.GateId
import ru.cyvatix.screen.ticket.data.datasource.TicketDataSource
import ru.cyvatix.screen.ticket.data.repository.CurrentTicketRepository
import ru.cyvatix.screen.ticket.domain.model.TicketData
import ru.cyvatix.screen.ticket.domain.usecase.search.GetSearchInfoUseCase
import ru.cyvatix.screen.ticket.features.baggage.domain.model.TicketBaggage
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep
import ru.cyvatix.screen.ticket.params.TicketOpenSource

/**
 * The ticket screen's events: the ticket shown (once per change of its offers, like the results
 * screen reports it), the ad, the outdated search, the flight info and the buy of an offer.
 */
class TicketStatisticsInteractor(
    private val statisticsTracker: StatisticsTracker,
    private val ticketStatistics: TicketStatistics,
    private val ticketInfoStatesRepository: TicketInfoStatesRepository,
    private val currentTicketRepository: CurrentTicketRepository,
    private val dataSource: TicketDataSource,
    private val getSearchInfo: GetSearchInfoUseCase,
) {

    /**
     * Each call makes a new event whose action is the given string, with no parameters.
     */
    fun sendAdClick() = statisticsTracker.trackEvent(TicketEvent("ad_click"))

    fun sendAdView() = statisticsTracker.trackEvent(TicketEvent("ad_view"))

    fun sendTicketOutdated() = statisticsTracker.trackEvent(TicketEvent("ticket_outdated"))

    fun sendFlightInfoOpenedEvent() = statisticsTracker.trackEvent(TicketEvent("flight_info_opened"))

    /**
     * Sends buy_clicked at once, with the gate's origin id and the offer code; nothing is stored.
     */
    fun saveBoughtTicketStatsParams(gateId: GateId, offerCode: String) =
        statisticsTracker.trackEvent(
            TicketEvent("buy_clicked"),
            mapOf(StatisticsParam.CustomParam("gate_id") to gateId.origin, StatisticsParam.CustomParam("offer") to offerCode)
        )

    /** Only a ticket opened from the results list is reported, and only when its offers changed since it last was. */
    fun sendTicketInfoShowedEventIfNeed(sign: String, source: TicketOpenSource) {
        // Any other open source returns without a report; the list position used below exists only
        // on ListSource.
        if (source !is TicketOpenSource.ListSource) return
        // Reads the ticket for the offer type currently selected in CurrentTicketRepository.
        val ticket = dataSource.get(sign, currentTicketRepository.selectedOfferType)
        // The hash of the whole offers collection stands for their content, so a change in any
        // offer gives a new value.
        val offersHash = ticket.allOffers.hashCode()
        val state = ticketInfoStatesRepository.getTicketState(sign)
        // A matching hash means nothing changed, so there is no event and no state update.
        if (state != null && state.offersHash == offersHash) return
        // The first report gets counter 1, and after the offers change a stored counter of 1 gives
        // 2. If params is null the method returns before saving, so the next call retries with the
        // same counter.
        val params = params(ticket, source.position, state?.renderCounter?.plus(1) ?: 1) ?: return
        ticketStatistics.sendTicketShowed(params)
        // State is saved only after the event is sent, with the counter just reported.
        ticketInfoStatesRepository.saveTicketState(sign, State(offersHash, params.renderCounter))
    }

    private fun params(ticket: TicketData, position: Int, renderCounter: Int): TicketStatisticsParams? {
        // Without a search id the event cannot be tied to a search, so none is built.
        val searchId = getSearchInfo().id ?: return null
        // One list of flight steps per segment: a segment with two flights and one with a single
        // flight give [[f1, f2], [f3]]. flightNumber is then 3, carriers come from all three, and
        // flightsTimeInMinutes holds one sum per segment, such as [150, 120].
        val flights = ticket.itinerary.map { segment -> segment.steps.filterIsInstance<SegmentStep.Flight>() }
        // Transfers are flattened across segments; they give the layover count and the total
        // layover minutes.
        val transfers = ticket.itinerary.flatMap { segment -> segment.steps.filterIsInstance<SegmentStep.Transfer>() }
        val selected = ticket.selectedOffer
        // toLong truncates rather than rounds, so 1234.9 is sent as 1234. isSeparatedFares is true
        // only when a baggage offer exists and its unified price differs from the main offer's.
        // minPrice is null when there are no offers, and currency is the original price's currency
        // in upper case.
        return TicketStatisticsParams(
            searchId = searchId.origin,
            signature = ticket.sign,
            validatingCarrier = selected.gateInfo.carrierIata,
            carriers = flights.flatten().map { it.carrier.iata }.distinct(),
            position = position,
            firstGate = selected.gateInfo.name,
            gates = ticket.allOffers.map { it.gateInfo.name }.distinct(),
            flightNumber = flights.sumOf { it.size },
            isSeparatedFares = ticket.baggageOffer?.let { it.unifiedPrice != ticket.mainOffer.unifiedPrice } ?: false,
            isTicketHasBaggage = if (selected.baggage is TicketBaggage.Included) "included" else "not_included",
            price = selected.originPrice.forAll.toLong(),
            selectedPrice = selected.unifiedPrice.forAll.toLong(),
            minPrice = ticket.allOffers.minOfOrNull { it.unifiedPrice.forAll.toLong() },
            currency = selected.originPrice.currency.toString().uppercase(),
            flightsTimeInMinutes = flights.map { segment -> segment.sumOf { it.duration.toMinutes() } },
            layoversCountInt = transfers.size,
            layoversLengthInMinutes = transfers.sumOf { it.duration.toMinutes() },
            clientBadges = emptyList(),
            ticketTags = emptyList(),
            rating = null,
            popularity = null,
            isResultsCacheExpired = false,
            renderCounter = renderCounter,
        )
    }

    /**
     * Every event of this class shares the ticket category; only the action differs.
     */
    private class TicketEvent(action: String) : StatisticsEvent(TrackingSystemData.Snowplow(action = action, category = "ticket"))
}
