/*
 * Checks SightseeingTicketsTipViewModelProvider, which reads SearchMetricsRepository and decides
 * whether to show a sightseeing tip. The metrics repository counts proposals through
 * SightseeingLayoverChecker, which looks up places from a fixed map of airports and their
 * countries. Calling calculateMetrics again with other results changes the count the provider
 * sees. The test therefore calculates, queries the provider, then recalculates with fewer
 * qualifying tickets and queries again.
 */
package ru.cyvatix.screen.results.viewmodel.providers

import cyvatix.common.places.service.api.PlacesService
import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem
import cyvatix.common.places.service.repository.PlacesRepository
import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.layovers.checkers.SightseeingLayoverChecker
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV1Impl
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository
import ru.cyvatix.screen.results.viewmodel.SightseeingTicketsTipViewModel

class SightseeingTicketsTipViewModelProviderTest {

    private val places = mapOf(
        "SVO" to PlaceAutocompleteItem(type = "airport", code = "SVO", countryCode = "RU"),
        "LED" to PlaceAutocompleteItem(type = "airport", code = "LED", countryCode = "RU"),
        "IST" to PlaceAutocompleteItem(type = "airport", code = "IST", countryCode = "TR"),
        "DXB" to PlaceAutocompleteItem(type = "airport", code = "DXB", countryCode = "AE"),
    )
    private val blockingPlaces = BlockingPlacesRepository(PlacesRepository(object : PlacesService {
        override fun getPlaces(term: String) = Single.just(listOfNotNull(places[term]))
    }))
    /**
     * The search parameters get the same places lookup as the checker. The search starts at SVO,
     * which is in RU, so in the expectations a stop at LED counts as home and is not counted.
     */
    private val params = SearchParamsRepositoryV1Impl().apply {
        blockingPlacesRepository = blockingPlaces
        set(SearchParams.Builder().addSegment("SVO", "BKK", "2027-03-10").build(), false)
    }
    private val metrics = SearchMetricsRepository(SightseeingLayoverChecker(blockingPlaces), params)
    private val provider = SightseeingTicketsTipViewModelProvider(metrics)
    /**
     * The SightseeingLayover badge comes first and Cheapest second. Reversing this order is
     * expected to hide the tip.
     */
    private val sightseeingBadge = listOf(Badge.Client.SightseeingLayover("Istanbul", 10), Badge.Client.Cheapest)

    @Test
    fun `the tip counts tickets with a long stop abroad, shown for more than one under a sightseeing first badge`() {
        // No metrics have been calculated yet, so there is no tip.
        assertNull(provider.getViewModel(sightseeingBadge, false))

        // Stops of 10 h in Istanbul and 8 h in Dubai count; 3 h in Istanbul and 10 h at home (LED) don't.
        metrics.calculateMetrics(SearchData(proposals = mutableListOf(ticket("IST", 10), ticket("DXB", 8), ticket("IST", 3), ticket("LED", 10))))
        // Two tickets qualify, so the tip is expected with a count of 2.
        assertEquals(SightseeingTicketsTipViewModel(2), provider.getViewModel(sightseeingBadge, false))
        // Passing true as the second argument is expected to give no tip, even with a qualifying
        // count.
        assertNull(provider.getViewModel(sightseeingBadge, true))
        assertNull(provider.getViewModel(sightseeingBadge.reversed(), false))

        metrics.calculateMetrics(SearchData(proposals = mutableListOf(ticket("IST", 10), ticket("IST", 3))))
        // Only the 10-hour Istanbul stop qualifies now. A count of 1 is not more than one, so
        // there is no tip.
        assertNull(provider.getViewModel(sightseeingBadge, false))
    }

    /**
     * Builds a two-flight ticket from SVO through stop to BKK. The first flight lands 2 hours
     * after 08:00, and the second leaves hours later. For example, hours 10 gives a landing at
     * 10:00 and a departure at 20:00. The sign joins stop and hours, such as "IST10", so each
     * ticket used here gets a distinct sign.
     */
    private fun ticket(stop: String, hours: Long): Proposal {
        val start = LocalDateTime.of(2027, 3, 10, 8, 0)
        val leave = start.plusHours(2 + hours)
        val flights = listOf(Flight("SVO", stop, start.seconds(), start.plusHours(2).seconds()), Flight(stop, "BKK", leave.seconds(), leave.plusHours(3).seconds()))
        return Proposal(segments = listOf(ProposalSegment(flights, 600)), mainOffer = Offer(100, null, 100), pureOffer = null, baggageOffer = null, sign = "$stop$hours")
    }

    /**
     * Converts at a fixed UTC offset, so the gaps between flights come out in whole hours.
     */
    private fun LocalDateTime.seconds() = toEpochSecond(ZoneOffset.UTC)
}
