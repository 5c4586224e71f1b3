/*
 * Feeds the best ticket of a finished round-trip search into the price chart loader, then reads
 * back what it wrote into the repository's cache. The loader turns the search params into the
 * chart's request params and stores one calendar item for the search's dates. Robolectric supplies
 * the shared preferences that the passenger price calculator reads.
 */
package ru.cyvatix.repositories.pricecalendar

import cyvatix.common.preferences.AppPreferences
import cyvatix.common.priceutils.PassengerPriceCalculator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.api.minprices.MinPricesServiceFactory
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.pricecalendar.mapper.PriceChartDataMapper
import okhttp3.OkHttpClient

@RunWith(RobolectricTestRunner::class)
class PriceChartLoaderTest {

    @Test
    fun `a finished search's best ticket becomes the chart's price for its dates, per paying passenger`() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", 0)
        val repository = PriceChartRepository(MinPricesServiceFactory.getService(OkHttpClient()), PriceChartDataMapper())
        val loader = PriceChartLoader(PassengerPriceCalculator(AppPreferences(prefs)), repository)
        val params = SearchParams.Builder()
            .addSegment("MOW", "AYT", "2024-05-01")
            .addSegment("AYT", "MOW", "2024-05-08")
            .passengers(Passengers(2, 1, 1))
            .tripClass("Y")
            .build()
        // The chart's price comes from the pure offer, 30000, not from the main offer, 33000.
        val best = Proposal(
            listOf(ProposalSegment(listOf(Flight("SVO", "AYT", 0, 0)), 250), ProposalSegment(listOf(Flight("AYT", "SVO", 0, 0)), 265)),
            mainOffer = Offer(33000, null, 33000), pureOffer = Offer(30000, null, 30000), baggageOffer = null,
        )

        loader.addBestPriceToCalendar(params, best)

        // The same request the chart makes for this search (1..31 days, economy, round trip).
        val cached = repository.cache[loader.convertToRequestParams(params, 1, 31)]!!.single()
        // The single() call above also requires the cache to hold only this item for those params.
        assertEquals(10000L, cached.value) // the pure price over the three paying passengers (the infant takes no seat)
        // 515 is the two segment durations added together: 250 + 265.
        assertEquals(515, cached.duration)
        assertEquals("2024-05-01", cached.departDate)
        assertEquals("2024-05-08", cached.returnDate)
        // Origin and destination come from the search params, not from the flights' airport SVO.
        assertEquals("MOW", cached.origin)
        assertEquals("AYT", cached.destination)
    }
}
