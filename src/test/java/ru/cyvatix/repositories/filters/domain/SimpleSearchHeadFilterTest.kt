/*
 * Builds the simple-search head filter over two tickets and checks which of them each sub-filter
 * lets through. The direct ticket has a baggage offer and carrier SU. The one-stop ticket has no
 * baggage offer and carrier TK, which the winter entry of the equipment transit map lists. Each
 * headFilter call makes a fresh filter, so toggles made on one instance stay in it, and the preset
 * case gets its own instance.
 */
package ru.cyvatix.repositories.filters.domain

import cyvatix.common.filters.base.Filter
import cyvatix.common.locale.LocaleRepository
import cyvatix.common.places.service.api.PlacesService
import cyvatix.common.places.service.repository.PlacesRepository
import cyvatix.flights.search.layovers.checkers.SightseeingLayoverChecker
import cyvatix.flights.search.layovers.checkers.VisaRequiredLayoverChecker
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchHeadFilter
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository

/** The v1 simple-search filters over a direct ticket with a bag and a one-stop ticket without. */
class SimpleSearchHeadFilterTest {

    // Never asked here: no stop is checked for a visa or sightseeing.
    private val places = BlockingPlacesRepository(
        PlacesRepository(Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(PlacesService::class.java))
    )
    /**
     * The arguments are the segments, a main offer, an empty pure offer, a baggage offer at the
     * same 5000, then the carrier. The segment's 90 equals its 5_400 over 60.
     */
    private val direct = Proposal(
        listOf(ProposalSegment(listOf(Flight("SVO", "LED", 0, 5_400, "320")), 90)),
        Offer(5000, null, 5000), null, Offer(5000, null, 5000), "SU",
    )
    /**
     * Without a baggage offer this ticket is the one the baggage filter drops. Its segment's 480
     * is the last arrival, 28_800, over 60.
     */
    private val oneStop = Proposal(
        listOf(ProposalSegment(listOf(Flight("VKO", "IST", 0, 10_800), Flight("IST", "LED", 18_000, 28_800)), 480)),
        Offer(2987, null, 2987), null, null, "TK",
    )

    private fun headFilter(presets: Map<String, String> = emptyMap(), baggageInfo: Boolean = true) = SimpleSearchHeadFilter(
        proposals = listOf(direct, oneStop), gatesInfo = emptyMap(), segments = listOf(Segment()), filterPresets = presets,
        airports = emptyMap(), flights = emptyMap(), airlines = emptyMap(), equipmentTransitInfo = mapOf("winter" to listOf("TK")),
        planes = emptyMap(), isBaggageInfoAvailable = baggageInfo, visaLayoverChecker = VisaRequiredLayoverChecker(places),
        sightseeingLayoverChecker = SightseeingLayoverChecker(places), userCountry = "RU", localeRepository = LocaleRepository(),
        byAirport = false,
    )

    @Test
    fun `the direct-only preset, baggage and equipment carriage narrow the tickets, and one-way has no return times`() {
        // A filter_stops preset of 0 removes the one-stop ticket by itself, with no toggle.
        assertEquals(listOf(direct), headFilter(mapOf("filter_stops" to "0")).apply(listOf(direct, oneStop)).items)

        val filter = headFilter()
        assertEquals(listOf(direct, oneStop), filter.apply(listOf(direct, oneStop)).items)
        filter.baggageFilter.toggle()
        assertEquals(listOf(direct), filter.apply(listOf(direct, oneStop)).items)
        // The second toggle turns the baggage filter back off, so only the winter filter narrows
        // the next apply.
        filter.baggageFilter.toggle()
        filter.winterTransitFilter.toggle()
        assertEquals(listOf(oneStop), filter.apply(listOf(direct, oneStop)).items)

        // Without baggage info the baggage filter can't be used. The single empty Segment makes
        // the search one-way, so the return departure time filter is unavailable too.
        assertEquals(Filter.State.NOT_AVAILABLE, headFilter(baggageInfo = false).baggageFilter.state)
        assertEquals(Filter.State.NOT_AVAILABLE, filter.departureBackTimeFilter.state)
    }
}
