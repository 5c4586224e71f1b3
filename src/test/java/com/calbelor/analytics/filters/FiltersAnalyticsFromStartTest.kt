package com.calbelor.analytics.filters

import com.calbelor.analytics.filters.FiltersAnalytics.FilterApplySource
import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.filters.filter.PoolFilter
import com.calbelor.core.filters.filter.RefundableFilter
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.CalendarData
import com.landafen.stubserver.StubServer
import cyvatix.common.statistics.api.CompositeTracker
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsInterceptor
import cyvatix.common.statistics.api.StatisticsParam
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import ru.cyvatix.di.AppComponent

/** The filters analytics that the app's start builds follow a hotel search's filtering to the app's tracker, with the app's params. */
@RunWith(RobolectricTestRunner::class)
class FiltersAnalyticsFromStartTest {

    private val server = StubServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun `filtering the results reports the filtering, and filters that leave no hotel the tough-filters error`() {
        CoreDeveloperComponent.get().developerPreferences().hotelsHost.set(server.url)
        val events = CopyOnWriteArrayList<Pair<StatisticsEvent, Map<Any, Any?>>>()
        (AppComponent.get().statisticsTracker() as CompositeTracker).addInterceptor(object : StatisticsInterceptor {
            override fun intercept(chain: StatisticsInterceptor.Chain): Map<StatisticsEvent, Map<StatisticsParam, Any?>> {
                chain.events.forEach { (event, params) -> events += event to params.mapKeys { (it.key as? StatisticsParam.CustomParam)?.name ?: it.key } }
                return chain.proceed(chain.events)
            }
        })
        val sdk = CalbelorSdkComponent.get()
        val params = sdk.searchPreferences().searchParams.copy(
            calendarData = CalendarData(LocalDate.of(2027, 5, 10), LocalDate.of(2027, 5, 12)),
        )
        val repository = CoreFiltersComponent.get().filtersRepository()
        // Subscribed first, it has each result's hotels before the search's end is seen below.
        val hotels = repository.filteredAndSortedHotelsStream.test()
        val search = sdk.searchRepository().searchStream
            .filter { it.initialData.searchParams == params }
            .takeUntil { it is Search.Error || (it as? Search.Results)?.isFinished == true }
            .test()
        sdk.searchRepository().startSearch(params)

        // Free cancellation, set once the first gate (Booking Hub) has answered: its offer of the Hudson Park. Applied from
        // the results' quick filters, so each change is reported at once (not when a filters screen closes).
        hotels.awaitCount(1)
        FiltersAnalyticsComponent.get().filtersAnalyticsInteractor().setApplySource(FilterApplySource.QUICK)
        checkNotNull(repository.filters).paymentFilters.childFilters.single { it is RefundableFilter }.toggle()
        search.awaitTerminalEvent(20, TimeUnit.SECONDS)
        // The later gates' results are no filtering; the filter keeps Booking Hub's and StayNow's offers.
        val (filtered, filteredParams) = events.single()
        assertEquals(FiltersAnalytics.ResultsFiltered, filtered)
        assertEquals(true, filteredParams["filter_cancellation"])
        assertEquals(1, filteredParams["num_hotels_with_offers"])
        // The app's params, which every event carries.
        assertEquals("sdk", filteredParams[StatisticsParam.App])
        assertEquals(
            mapOf(101 to setOf(1, 3), 102 to setOf(3)),
            hotels.values().last().associate { hotel -> hotel.hotel.id to hotel.offers.map { it.gate.id }.toSet() },
        )

        // A pool: only the Battery View has one, and no gate sells it.
        checkNotNull(repository.filters).hotelAmenityFilters.childFilters.single { it is PoolFilter }.toggle()
        assertEquals(emptyList<Any>(), hotels.values().last())
        assertEquals(listOf(FiltersAnalytics.ResultsFiltered, StatisticsEvent.ErrorGeneral), events.drop(1).map { it.first })
        assertEquals("tough-filters", events.last().second["Error Referrer"])
    }
}
