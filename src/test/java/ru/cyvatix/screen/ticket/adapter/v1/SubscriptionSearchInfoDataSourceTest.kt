/*
 * Checks SubscriptionSearchInfoDataSource over the app's own subscription database and update
 * repository under Robolectric. A ticket subscription is stored with its search params and
 * proposal, and the data source reads its search info by the ticket's sign. Once the update
 * repository records a finished search for those params, the same data source reports that search.
 * The io scheduler is swapped for the trampoline in the test, and RxJavaPlugins is reset
 * afterwards so later tests get the normal schedulers.
 */
package ru.cyvatix.screen.ticket.adapter.v1

import com.ixdelia.utils.kotlin.DateUtils
import cyvatix.search.shared.modelids.SearchId
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.di.AppComponent

/** The ticket screen's search info for a subscribed ticket: its stored search, refreshed when the subscription is. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionSearchInfoDataSourceTest {

    private val app = AppComponent.get()

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun `a never refreshed subscription has no search, a refresh gives the new search's id and finish time`() {
        // With io work run on the calling thread, the database update below is done before the
        // next get, so nothing has to be awaited.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val params = SearchParams.Builder()
            // cities both (type 1), as the search form names them
            .addSegment(Segment().apply { origin = "MOW"; originType = 1; destination = "LED"; destinationType = 1; this.date = "2030-05-01" })
            .passengers(Passengers(1, 0, 0))
            .tripClass("Y")
            .source("search_form")
            .build()
        val proposal = Proposal(
            segments = listOf(ProposalSegment(listOf(Flight("SVO", "LED", 1_000_000, 1_005_400)), 90)),
            mainOffer = Offer(5000, null, 5000),
            pureOffer = null,
            baggageOffer = null,
        )
        // Stored under sign "t1", the same sign the data source is given below.
        app.subscriptionsDBHandler().addTicket(TicketSubscriptionDBData("t1", params, proposal, 5000, "", 0, "2030-04-01T10:00:00"))
        val dataSource = SubscriptionSearchInfoDataSource(
            UserIdentificationPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("ticket-test", 0)),
            app.subscriptionsDBHandler(),
            app.subscriptionsUpdateRepository(),
            "t1",
        )

        // Before any refresh, the stored subscription yields neither a search id nor a finish
        // time.
        assertNull(dataSource.get().id)
        assertNull(dataSource.get().finishTimestamp)

        // The params are the stored ones, which is what ties this finished search to the
        // subscription here.
        app.subscriptionsUpdateRepository().updateAfterSearchFinished(
            SearchData(searchId = "search-1", proposals = mutableListOf(proposal), searchCompletionTime = 1234L),
            params,
        )

        val info = dataSource.get()
        assertEquals(SearchId("search-1"), info.id)
        // The finish time is the search's completion time, 1234, converted with
        // DateUtils.fromTime.
        assertEquals(DateUtils.fromTime(1234L), info.finishTimestamp)
        // The source is the one set on the stored params' builder.
        assertEquals("search_form", info.source)
    }
}
