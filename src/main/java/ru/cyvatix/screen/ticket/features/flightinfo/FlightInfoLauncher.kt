/*
 * Opens the flight details bottom sheet for one flight of the current ticket, chosen by segment
 * and flight index. The flight, trip class and baggage info are all read from the shared ticket
 * data provider. A statistics event is sent, and then everything goes to the router. Baggage is
 * looked up only when baggage features are available, and any missing level gives null baggage
 * rather than an error.
 */
package ru.cyvatix.screen.ticket.features.flightinfo

import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.screen.flightinfo.di.FlightInfoComponent
import ru.cyvatix.screen.ticket.data.dataprovider.TicketDataProvider
import ru.cyvatix.screen.ticket.features.baggage.domain.TicketBaggageInteractor
import ru.cyvatix.screen.ticket.features.baggage.domain.TicketBaggageUpsellInteractor
import ru.cyvatix.screen.ticket.router.TicketDetailsRouter
import ru.cyvatix.screen.ticket.statistics.TicketStatisticsInteractor

class FlightInfoLauncher(
    private val baggageInteractor: TicketBaggageInteractor,
    private val baggageUpsellInteractor: TicketBaggageUpsellInteractor,
    private val router: TicketDetailsRouter,
    private val ticketDataProvider: TicketDataProvider,
    private val ticketStatistics: TicketStatisticsInteractor,
) {
    /**
     * Passes this launcher's own ticket data provider instance to the flight info component, so
     * that screen reads the same provider.
     */
    private val dependencies = object : FlightInfoComponent.Dependencies {
        override fun ticketDataProvider(): TicketDataProvider = ticketDataProvider
    }

    fun showFlightInfo(segmentIndex: Int, flightIndex: Int) {
        val baggageInfo = getBaggageForFlight(segmentIndex, flightIndex)
        val flight = getFlight(segmentIndex, flightIndex)
        val tripClass = getTripClass()

        ticketStatistics.sendFlightInfoOpenedEvent()
        router.showFlightInfoBottomSheet(flight, tripClass, baggageInfo, dependencies)
    }

    private fun getFlight(segmentIndex: Int, flightIndex: Int): Flight {
        // Unlike the baggage lookup, this indexes directly, so an out-of-range segment or flight
        // index throws here.
        return ticketDataProvider.ticket.segments[segmentIndex].flights[flightIndex]
    }

    private fun getBaggageForFlight(segmentIndex: Int, flightIndex: Int): BaggageInfo? {
        val isFetchingAllowed = baggageInteractor.isBaggageFeaturesAvailable()

        val baggageInfos = when (isFetchingAllowed) {
            true -> {
                val ticket = ticketDataProvider.ticket
                // With upsell enabled, baggage comes from the baggage offer, otherwise from the
                // main offer; either offer may be null.
                val carrierOffer = when (baggageUpsellInteractor.isUpsellEnabled()) {
                    true -> ticket.baggageOffer
                    false -> ticket.mainOffer
                }
                val proposalBaggageInfo = carrierOffer?.baggageInfo
                proposalBaggageInfo?.proposalSegmentBaggageInfoList
            }
            false -> null
        }

        // getOrNull turns a missing entry into null instead of throwing; for example, flightIndex
        // 2 on a segment with two flights gives null baggage.
        return baggageInfos
            ?.getOrNull(segmentIndex)?.flightsBaggageInfo
            ?.getOrNull(flightIndex)
    }

    private fun getTripClass(): String = ticketDataProvider.searchParams().tripClass
}
