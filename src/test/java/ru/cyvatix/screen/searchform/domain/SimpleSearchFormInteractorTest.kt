/*
 * Fills SimpleSearchFormInteractor with places, dates, travellers and class, then reads them back
 * through a second instance over the same preferences and runs the search against a local
 * StubServer. The engine's host is replaced before the search, so startSearch reaches that server
 * and the found tickets can be compared by signature.
 */
package ru.cyvatix.screen.searchform.domain

import com.google.gson.Gson
import com.landafen.stubserver.StubServer
import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.TemporalAdjusters
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.searching.params.SearchParamsStorage
import ru.cyvatix.screen.searchform.simple.interactor.SimpleSearchFormInteractor
import ru.cyvatix.screen.searchform.simple.validator.SimpleSearchParamsValidator
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult

/** The simple form keeps its params in the app's preferences and starts their search on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SimpleSearchFormInteractorTest {

    /**
     * Port 0 lets the system choose a free port; the chosen address is read later through url.
     */
    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()
    /**
     * The app's default preferences file name, the package name plus _preferences, so the form
     * shares its store with the rest of the app.
     */
    private val preferences = app.application().getSharedPreferences(app.application().packageName + "_preferences", 0)

    @After
    fun tearDown() {
        server.stop()
    }

    private fun interactor() = SimpleSearchFormInteractor(
        SearchParamsStorage(preferences, Gson()), SimpleSearchParamsValidator(), preferences, app.searchDashboard()
    )

    @Test
    fun `a search starts from the stored form's params and finds the route's tickets`() {
        // This has to run before startSearch, so the engine's configs are rebuilt with the
        // server's url as host.
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))
        // The stand-in flies MOW-LED on Wednesdays.
        val wednesday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.WEDNESDAY))
        interactor().apply {
            saveOrigin(PlaceAutocompleteItem(type = "city", code = "LED"))
            saveDestination(PlaceAutocompleteItem(type = "city", code = "MOW"))
            saveDates(wednesday.toString(), wednesday.plusDays(7).toString())
            // A second saveDates with a null return replaces the first pair, so the params end
            // with a single one-way segment.
            saveDates(wednesday.toString(), null)
            // The swap turns LED to MOW into the MOW to LED route checked below.
            swapPlaces()
            savePassengersAndTripClass(Passengers(2, 0, 0), "Y")
        }

        // A fresh instance, so the checks below see only what was persisted.
        val form = interactor()
        assertEquals(ValidationResult.OK, form.validate())
        val params = form.getSearchParams()
        assertEquals(listOf("MOW-LED-$wednesday"), params.segments.map { "${it.origin}-${it.destination}-${it.date}" })
        assertEquals(2, params.passengers.adults)

        val sign = SearchSign(form.startSearch(SearchSource.SearchForm))
        // The status stream is filtered down to its terminated state; the test fails if that state
        // takes more than 20 seconds.
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        // Signatures are flight numbers joined to the flight's date.
        assertEquals(setOf("SU30", "SU32", "DP201").map { "$it-$wednesday" }.toSet(),
            GetSearchResultUseCase(app.searchResultRepository())(sign).tickets.map { it.signature }.toSet())
    }
}
