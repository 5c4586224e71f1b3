/*
 * Collects analytics parameters for search-result tickets and for the brand-ticket advert, then
 * passes them to statistics senders. When a ticket from the list is shown, the offers hash stored
 * for its sign in TicketInfoStatesRepository is compared with the current one. If they differ,
 * TicketStatisticsParams are built from search data, converted price, baggage, badges and timings,
 * the event is sent, and the new hash is saved with an incremented render counter. Bought-ticket
 * params come from the advert proposal and the gate named in its BrandTicketParams, and are handed
 * to BrowserStatisticsInteractor. Ad view, ad click and filter reset just delegate or flip a
 * stored flag.
 */
package ru.cyvatix.screen.results.stats

import cyvatix.common.currencies.CurrenciesRepository
import cyvatix.common.priceutils.CurrencyPriceConverter
import cyvatix.flights.ads.core.format.brandticket.BrandTicketParams
import cyvatix.flights.search.engine.model.TicketTag
import java.util.Locale
import kotlin.math.roundToLong
import ru.cyvatix.ads.brandticket.BrandTicketRepository
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.processing.offerselectionrule.MinPriceRule
import ru.cyvatix.core.utils.carriers
import ru.cyvatix.core.utils.filteredGates
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.screen.purchasebrowser.statistics.BrowserStatisticsInteractor
import ru.cyvatix.screen.purchasebrowser.statistics.model.BoughtTicketParams
import ru.cyvatix.screen.results.domain.SearchResultsExpirationInteractor
import ru.cyvatix.screen.ticket.adapter.v1.baggage.TicketBaggageMapper
import ru.cyvatix.screen.ticket.features.baggage.statistics.toMap
import ru.cyvatix.screen.ticket.params.TicketOpenSource
import ru.cyvatix.screen.ticket.statistics.State
import ru.cyvatix.screen.ticket.statistics.TicketInfoStatesRepository
import ru.cyvatix.screen.ticket.statistics.TicketStatistics
import ru.cyvatix.screen.ticket.statistics.TicketStatisticsParams
import ru.cyvatix.statistics.StatsConverters.BadgeConverter
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.utils.extentions.flightsTimeBySegments
import ru.cyvatix.utils.extentions.layoversLength

class ResultsStatisticsInteractor(
    val brandTicketRepository: BrandTicketRepository,
    val browserStatisticsInteractor: BrowserStatisticsInteractor,
    val resultsStatistics: ResultsStatistics,
    val resultsStatsPersistentData: ResultsStatsPersistentData,
    val searchDataRepository: SearchDataRepository,
    val searchParamsRepository: SearchParamsRepository,
    val currencyConverter: CurrencyPriceConverter,
    val ticketStatistics: TicketStatistics,
    val ticketInfoStatesRepository: TicketInfoStatesRepository,
    val currenciesRepository: CurrenciesRepository,
    val searchResultsExpirationInteractor: SearchResultsExpirationInteractor,
    val clientBadgesRepository: ClientBadgesRepository,
    val ticketBaggageMapper: TicketBaggageMapper
) {

    fun sendStatsFiltersResetEvent() {
        // This only clears the persisted flag; no event is sent from here.
        resultsStatsPersistentData.isFiltersApplied = false
    }

    fun saveBoughtTicketStatsParams() {
        val boughtTicketParams = generateBoughtTicketStatsParams()
        // This needs an advert proposal and advertisement in BrandTicketRepository; without them
        // checkNotNull throws before anything is stored.
        browserStatisticsInteractor.fillBuyStatisticsPersistentData(boughtTicketParams)
    }

    // Sends the event only when the ticket's offers changed since it was last shown
    fun sendTicketShowedEventIfNeed(ticket: Proposal, source: TicketOpenSource) {
        val ticketState = ticketInfoStatesRepository.getTicketState(ticket.sign)
        val prevOfferHash = ticketState?.offersHash
        val currentOffersHash = ticket.offers.hashCode()
        // A missing state means the ticket has not been reported yet. An equal hash skips the
        // event, so unchanged offers are not reported again.
        if (prevOfferHash == null || prevOfferHash != currentOffersHash) {
            // The render counter starts at 1 on the first report and grows by one per report. For
            // example, a stored counter of 2 gives 3.
            val ticketStatisticsParams = getTicketStatisticsParams(
                ticket = ticket,
                source = source,
                ticketRenderCounter = ticketState?.run { renderCounter + 1 } ?: 1
            )
            // The current hash is stored with the event, so the next call compares against these
            // offers.
            sendTicketShowedEvent(ticketStatisticsParams, ticket.sign, currentOffersHash)
        }
    }

    fun sendTicketShowedEvent(
        ticketParams: TicketStatisticsParams?,
        sign: String,
        offersHash: Int
    ) {
        // Null params send nothing and save no state. Params are null with no search data, a
        // non-list source or no filtered gate. The ticket then stays unreported and its counter
        // does not advance.
        ticketParams?.let {
            ticketStatistics.sendTicketShowed(ticketParams)
            ticketInfoStatesRepository.saveTicketState(
                sign = sign,
                state = State(offersHash = offersHash, renderCounter = it.renderCounter)
            )
        }
    }

    fun getTicketStatisticsParams(
        ticket: Proposal,
        source: TicketOpenSource,
        ticketRenderCounter: Int
    ): TicketStatisticsParams? {
        // Search data is checked first, so without it the source and gates are never inspected.
        val searchData = searchDataRepository.searchData ?: return null
        val bestOffer = ticket.mainOffer
        if (source !is TicketOpenSource.ListSource) return null
        val position = source.position
        val selectedPrice = ticket.price
        // minPrice is null when MinPriceRule picks no offer.
        val minPrice = MinPriceRule.applyTo(ticket.offers)?.unifiedPrice
        // A ticket with no filtered gates produces no params.
        val firstGate = ticket.filteredGates().firstOrNull() ?: return null

        // isSeparatedFares is true only when a baggage offer exists and its unified price differs
        // from the ticket price, for example 120 against 100. price goes through
        // convertFromDefault and is rounded half up, so 1234.5 becomes 1235, while selectedPrice
        // keeps the unconverted value. Badges that BadgeConverter returns null for are sent as
        // empty strings.
        return TicketStatisticsParams(
            searchId = searchData.searchId,
            signature = ticket.sign,
            validatingCarrier = ticket.validatingCarrier,
            carriers = ticket.carriers(),
            position = position,
            firstGate = firstGate,
            gates = ticket.filteredGates(),
            flightNumber = ticket.allFlights.size,
            isSeparatedFares = ticket.baggageOffer?.let { it.unifiedPrice != selectedPrice } ?: false,
            isTicketHasBaggage = ticketBaggageMapper.mapTicketBaggage(bestOffer?.minBaggageInfo).toMap(),
            price = currencyConverter.convertFromDefault(selectedPrice).roundToLong(),
            selectedPrice = selectedPrice,
            minPrice = minPrice,
            currency = currenciesRepository.getCurrentCurrencyCode().uppercase(Locale.getDefault()),
            flightsTimeInMinutes = ticket.flightsTimeBySegments(),
            layoversCountInt = ticket.allLayovers.size,
            layoversLengthInMinutes = ticket.layoversLength().toMinutes(),
            clientBadges = clientBadgesRepository.allBadgesOf(ticket)
                .map { BadgeConverter.convert(it).orEmpty() },
            ticketTags = ticket.tags.map(TicketTag::origin),
            rating = ticket.rating,
            popularity = ticket.popularity,
            isResultsCacheExpired = searchResultsExpirationInteractor.isSearchResultsExpired(),
            renderCounter = ticketRenderCounter
        )
    }

    fun generateBoughtTicketStatsParams(): BoughtTicketParams {
        val proposal = checkNotNull(brandTicketRepository.getAdvertProposal())
        val advertisement = checkNotNull(brandTicketRepository.getAdvertisement())
        val searchData = searchDataRepository.searchData
        val searchParams = searchParamsRepository.get()
        // The cast throws ClassCastException if the advertisement carries params of another type.
        val params = advertisement.params as BrandTicketParams
        val gateId = params.gateId
        val airlinesInfo = searchData?.airlines
        val gatesInfo = searchData?.gatesInfo
        // flightId is the first key in the offers map for the advert's gate, and it is null when
        // the proposal has no entry for that gate.
        val flightId = proposal.offers[params.gateId]?.keys?.first()
        val searchId = searchData?.searchId
        // The last four arguments are passed positionally as fixed values, false, false, null,
        // null, and do not depend on the advert.
        return BoughtTicketParams(
            proposal = proposal,
            searchParams = searchParams,
            gateId = gateId,
            airlinesInfo = airlinesInfo,
            gatesInfo = gatesInfo,
            flightId = flightId,
            searchId = searchId,
            false,
            false,
            null,
            null
        )
    }

    /**
     * Ad view and click events are forwarded as they are, with no parameters gathered here.
     */
    fun sendAdView() {
        resultsStatistics.sendAdView()
    }

    fun sendAdClick() {
        resultsStatistics.sendAdClick()
    }
}
