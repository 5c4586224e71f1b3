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
    fun `the current search gets the nearest cheaper date from the min prices`() {
        val retrofit = Retrofit.Builder().baseUrl(server.url)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val searchParams = SearchParamsRepositoryV1Impl()
        // Tuesday: only Aeroflot's 4200; Pobeda flies Monday, Wednesday and Friday for 2900 plus its agent's 3%.
        searchParams.set(SearchParams.Builder().addSegment("MOW", "LED", "2024-04-30").passengers(Passengers(1, 0, 0)).tripClass("Y").build(), false)
        val repository = AlternativeFlightRepository(
            retrofit.create(MinPricesService::class.java), retrofit.create(MobileIntelligenceApi.Service::class.java), searchParams
        )

        repository.loadData()

        val deadline = System.currentTimeMillis() + 10_000
        while (repository.getCheaperDatesData().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(
            listOf(AlternativeFlight("MOW", "LED", LocalDate.of(2024, 4, 29), null, 2987, direct = true)),
            repository.getCheaperDatesData(),
        )
    }
}
