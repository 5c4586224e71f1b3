package ru.cyvatix.repositories.subscriptions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.di.AppComponent

/** A finished search refreshes the subscribed tickets of its params kept in the app's database. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsUpdateRepositoryTest {

    private val database = AppComponent.get().subscriptionsDBHandler()
    private val repository = AppComponent.get().subscriptionsUpdateRepository()

    private fun params() = SearchParams.Builder()
        .addSegment("MOW", "LED", "2030-05-01")
        .passengers(Passengers(1, 0, 0))
        .tripClass("Y")
        .build()

    private fun proposal(departure: Long, price: Long) = Proposal(
        segments = listOf(ProposalSegment(listOf(Flight("SVO", "LED", departure, departure + 5400)), 90)),
        mainOffer = Offer(price, null, price),
        pureOffer = null,
        baggageOffer = null,
    )

    private fun subscribe(id: String, departure: Long) = database.addTicket(
        TicketSubscriptionDBData(id, params(), proposal(departure, 5000), 5000, "", 0, "2030-04-01T10:00:00")
    )

    @Test
    fun `the same flights get the new price and the ticket no longer found is marked gone`() {
        subscribe("kept", 1_000_000)
        subscribe("gone", 2_000_000)
        val updated = repository.updateEventsObservable.test()
        val results = SearchData(
            searchId = "search-1",
            // same route, other departure time: not the second subscribed ticket
            proposals = mutableListOf(proposal(1_000_000, 4200), proposal(2_000_600, 3000)),
            searchCompletionTime = 1234L,
        )

        repository.updateAfterSearchFinished(results, params())

        val kept = database.getTicket("kept")!!
        assertEquals(listOf(4200L, -800L, 1234L), listOf(kept.price, kept.priceDelta, kept.searchTime))
        assertEquals("search-1", kept.searchId)
        assertFalse(kept.isDisappearedFromResults)
        val gone = database.getTicket("gone")!!
        assertTrue(gone.isDisappearedFromResults)
        assertEquals(5000L, gone.price)
        assertEquals(setOf("kept", "gone"), updated.values().toSet())
        assertFalse(repository.isSearching)
    }

    @Test
    fun `a search of other params leaves the subscriptions as they are`() {
        subscribe("kept", 1_000_000)
        val otherParams = SearchParams.Builder().addSegment("MOW", "LED", "2030-05-02")
            .passengers(Passengers(1, 0, 0)).tripClass("Y").build()

        repository.updateAfterSearchFinished(SearchData(proposals = mutableListOf(proposal(1_000_000, 10))), otherParams)

        assertEquals(5000L, database.getTicket("kept")!!.price)
    }
}
