/*
 * Checks AlternativeFlightRepository with its two services built by Retrofit against the stub
 * server, with kotlinx JSON ignoring unknown keys and RxJava2 call adapters. A one-way search is
 * stored in SearchParamsRepositoryV1Impl, and loadData starts both lookups. The test polls until
 * cheaper dates and cheaper routes are both non-empty, then expects exactly one entry in each.
 */
package ru.cyvatix.repositories.alternativeflights

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.landafen.stubserver.StubServer
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDate
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ru.cyvatix.api.minprices.MinPricesService
import ru.cyvatix.api.mobileintelligence.MobileIntelligenceApi
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.alternativeflights.model.AlternativeFlight
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV1Impl

class AlternativeFlightRepositoryTest {

    private val server = StubServer(port = 0).start()

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun `the current search gets the nearest cheaper date and the cheaper routes`() {
        // Unknown keys are ignored so that stub replies with extra fields still parse.
        val retrofit = Retrofit.Builder().baseUrl(server.url)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        // The repository reads the current search from here, so it must be set before loadData.
        val searchParams = SearchParamsRepositoryV1Impl()
        // Wednesday to Antalya: only through Istanbul; Pobeda flies there direct on Tuesday and Saturday.
        val params = SearchParams.Builder().addSegment("MOW", "AYT", "2024-05-01").passengers(Passengers(1, 0, 0)).tripClass("Y").build()
        // Origin and destination types are set on the built segment, as the repository gets them
        // from the stored params.
        params.segments.single().apply { originType = 1; destinationType = 1 }
        searchParams.set(params, false)
        val repository = AlternativeFlightRepository(
            retrofit.create(MinPricesService::class.java), retrofit.create(MobileIntelligenceApi.Service::class.java), searchParams
        )

        // loadData returns before the data is ready, so the results are read by polling.
        repository.loadData()

        // Polls for up to 10 seconds; on timeout the assertions below fail with the lists as they
        // stand.
        val deadline = System.currentTimeMillis() + 10_000
        while ((repository.getCheaperDatesData().isEmpty() || repository.getCheaperRoutesData().isEmpty()) &&
            System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The cheaper-date entry keeps the route, moves to the day before the searched date, is
        // direct, and has a null second date as the search is one-way. The route entry's 16480 is
        // 16000 plus 3%, i.e. 16000 × 1.03.
        assertEquals(
            listOf(AlternativeFlight("MOW", "AYT", LocalDate.of(2024, 4, 30), null, 12257, direct = true)),
            repository.getCheaperDatesData(),
        )
        // Istanbul lies 516 km from Antalya; Turkish Airlines flies there direct for 16000, sold with an agent's 3%.
        assertEquals(
            listOf(AlternativeFlight("MOW", "IST", LocalDate.of(2024, 5, 1), null, 16480, direct = true, alternativeDistance = 516)),
            repository.getCheaperRoutesData(),
        )
    }
}
