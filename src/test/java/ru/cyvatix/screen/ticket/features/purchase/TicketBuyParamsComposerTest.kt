/*
 * Tests TicketBuyParamsComposer against two sources of search info. The first is a real v1 search
 * run against the StubServer and read through TicketSearchInfoDataSourceV1Impl. The second is a
 * hand-built data source that reads a var, so each step can swap the info. The first test composes
 * browser buy info, checks that the buy repository holds it, and turns it into the agency's link
 * with GetBuyUrlUseCase. The second covers the 15-minute freshness limit, the subscription id and
 * the departure-date check in GMT-11.
 */
package ru.cyvatix.screen.ticket.features.purchase

import com.landafen.stubserver.StubServer
import cyvatix.flights.search.engine.model.Marker
import cyvatix.flights.search.legacymigrationutils.toV2
import cyvatix.search.shared.modelids.GateId
import cyvatix.search.shared.modelids.OrderId
import cyvatix.search.shared.modelids.SearchId
import cyvatix.shared.price.Currency
import cyvatix.shared.price.Price
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.screen.purchasebrowser.usecase.GetBuyUrlUseCase
import ru.cyvatix.screen.ticket.adapter.v1.TicketSearchInfoDataSourceV1Impl
import ru.cyvatix.screen.ticket.data.datasource.TicketSearchInfoDataSource
import ru.cyvatix.screen.ticket.domain.exception.OutdatedSearchException
import ru.cyvatix.screen.ticket.domain.model.GateInfo
import ru.cyvatix.screen.ticket.domain.model.TicketData
import ru.cyvatix.screen.ticket.domain.usecase.search.GetSearchInfoUseCase
import ru.cyvatix.screen.ticket.features.baggage.domain.model.TicketBaggage
import ru.cyvatix.screen.ticket.features.offer.model.TicketOffer
import ru.cyvatix.screen.ticket.features.offer.model.TicketOfferType
import ru.cyvatix.screen.ticket.params.TicketSearchInfo
import ru.cyvatix.search.runV1Search

/** Buying a ticket of a v1 search: the buy params composed from the search, and the agency's link for them. */
@RunWith(RobolectricTestRunner::class)
class TicketBuyParamsComposerTest {

    /**
     * Started for each test instance; tearDown stops it and turns off the host mocking that
     * runV1Search turns on.
     */
    private val server = StubServer().start()
    private val app = AppComponent.get()

    @After
    fun tearDown() {
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    /**
     * A one-way search from MOW to LED for one adult; only the date changes between uses.
     */
    private fun params(date: String) = SearchParams.Builder()
        .addSegment(Segment().apply { origin = "MOW"; originType = 1; destination = "LED"; destinationType = 1; this.date = date })
        .passengers(Passengers(1, 0, 0))
        .tripClass("Y")
        .currency("rub")
        .build()

    /**
     * Builds a non-assisted gate's offer, named after gateId, together with a ticket with an empty
     * itinerary whose main offer, and only listed offer, is that offer.
     */
    private fun ticket(sign: String, gateId: String, offerCode: String, unified: Long, price: Long, currency: Currency): Pair<TicketData, TicketOffer> {
        val offer = TicketOffer(
            offerCode, GateInfo(GateId(gateId), "Agency $gateId", isAssisted = false, carrierIata = ""),
            Price(unified.toDouble(), Currency.UNIFIED, 1), Price(price.toDouble(), currency, 1),
            TicketBaggage.Unavailable, isCharter = false, orderId = OrderId("order-$gateId"),
        )
        // Returned as a pair, so callers can destructure it into ticket and offer.
        return TicketData(sign, emptyList(), offer, null, TicketOfferType.MAIN, listOf(offer), null, null, emptyList()) to offer
    }

    @Test
    fun `buying an offer of a finished search composes its buy params and the server answers the agency's link for them`() {
        // Preferences on their own shared-preferences file, needed by the v1 data source.
        val prefs = UserIdentificationPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("purchase-test", 0))
        // The extra click host is added to the mocked hosts, so requests to it also reach this
        // server.
        server.runV1Search(params("2024-05-01"), "search.flights-app.example/v1/searches/{s}/{k}/{o}/click")
        val data = app.searchDataRepository().searchData!!
        val proposal = data.proposals.first()
        // The first gate and the first offer code of the first proposal are used, so the ticket
        // matches what the search data holds.
        val (gateId, byCode) = proposal.offers.entries.first()
        val (offerCode, found) = byCode.entries.first()
        val (ticket, offer) = ticket(proposal.sign, gateId, offerCode, found.unifiedPrice, found.price, found.currency!!)
        val dataSource = TicketSearchInfoDataSourceV1Impl(app.searchParamsRepository(), prefs, app.searchDataRepository())
        val repository = app.buyRepository()
        val composer = TicketBuyParamsComposer(repository, GetSearchInfoUseCase(dataSource), subscriptionId = null)

        // blockingGet makes the composition finish before the asserts run.
        val info = composer.createBrowserBuyInfo(ticket, offer).blockingGet()

        // The repository now holds exactly the composed info.
        assertEquals(info, repository.getBuyInfo())
        // The offer code is expected in the url field, the source is "search_form" and
        // assistedString is empty for a non-assisted gate.
        assertEquals(listOf(data.searchId, proposal.sign, offerCode, "search_form", ""), listOf(info.searchId, info.proposalSign, info.url, info.source, info.assistedString))
        // One passenger, and both prices as found in the search's offer.
        assertEquals(listOf(1, found.unifiedPrice, found.price.toDouble()), listOf(info.passengersCount, info.unifiedPrice, info.price))
        // requestBuyData supplies the buy data the link is built from; a null link fails on the
        // double bang.
        val url = GetBuyUrlUseCase(app.appBuildInfo())(repository.requestBuyData().blockingGet(), info)!!
        // Only the link's start is fixed: the gate id in the host, then the ticket sign and the
        // search id, with the marker value left open.
        assertTrue(url, url.startsWith("https://agent$gateId.agencies.example/booking?ticket=${proposal.sign}&search=${data.searchId}&marker="))
    }

    @Test
    fun `a search finished over 15 minutes ago can't be bought from, and a departure date is passed only once it is past in GMT-11`() {
        val repository = app.buyRepository()
        // The search finished 16 minutes ago, one minute past the 15-minute limit. info is a var
        // that the data source returns on each get, so the copies below take effect.
        var info = TicketSearchInfo(SearchId("search-1"), params("2027-01-20").toV2(), LocalDateTime.now().minusMinutes(16), Marker("m"), "results", null)
        val composer = TicketBuyParamsComposer(repository, GetSearchInfoUseCase(object : TicketSearchInfoDataSource {
            override fun get() = info
        }), subscriptionId = "sub-1")
        val (ticket, offer) = ticket("SU30-2027-01-20", "2", "SU30-2027-01-20-2", 5150, 5150, Currency.UNIFIED)

        // The outdated search fails with OutdatedSearchException, and no buy info is stored.
        val error = composer.createBrowserBuyInfo(ticket, offer).test().awaitDone(5, TimeUnit.SECONDS).errors().single()
        assertTrue(error is OutdatedSearchException)
        assertNull(repository.getBuyInfo())
        // At 14 minutes old the search is fresh again, and createBuyInfo carries the composer's
        // subscription id.
        info = info.copy(finishTimestamp = LocalDateTime.now().minusMinutes(14))
        assertEquals("sub-1", composer.createBuyInfo(ticket, offer).blockingGet().subscriptionId)

        // A departure dated today in GMT-11 is not passed; one dated the day before there is
        // passed.
        val todayInGmtMinus11 = LocalDate.now(ZoneOffset.ofHours(-11))
        info = info.copy(params = params(todayInGmtMinus11.toString()).toV2())
        assertFalse(composer.isCurrentSearchDatePassed())
        info = info.copy(params = params(todayInGmtMinus11.minusDays(1).toString()).toV2())
        assertTrue(composer.isCurrentSearchDatePassed())
    }
}
