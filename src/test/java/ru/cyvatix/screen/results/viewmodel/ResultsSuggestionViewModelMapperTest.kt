/*
 * Checks ResultsSuggestionViewModelMapper, which turns result suggestions into view models. It
 * uses a places lookup, a passenger price calculator and the current search parameters. The places
 * service answers from a fixed map keyed by the query term. The search is set to one segment, MOW
 * to AYT, with 2 adults, 1 child and 1 infant. The mapper reads that search both to total the
 * price and to decide which end of a suggested route differs.
 */
package ru.cyvatix.screen.results.viewmodel

import cyvatix.common.places.service.api.PlacesService
import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem
import cyvatix.common.places.service.repository.PlacesRepository
import cyvatix.common.preferences.AppPreferences
import cyvatix.common.priceutils.PassengerPriceCalculator
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV1Impl
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository
import ru.cyvatix.screen.results.tips.model.AlternativeRouteFlight
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion
import ru.cyvatix.screen.results.viewmodel.CheaperRouteViewModel.AlternativeCityType

@RunWith(RobolectricTestRunner::class)
class ResultsSuggestionViewModelMapperTest {

    /**
     * AYT is an airport that has only a cityName. Its expected label "Antalya" therefore comes
     * from cityName, while the two cities are labelled by name.
     */
    private val places = mapOf(
        "MOW" to PlaceAutocompleteItem(type = "city", code = "MOW", name = "Moscow"),
        "LED" to PlaceAutocompleteItem(type = "city", code = "LED", name = "Saint Petersburg"),
        "AYT" to PlaceAutocompleteItem(type = "airport", code = "AYT", cityName = "Antalya"),
    )
    /**
     * An unknown code gets an empty list, because listOfNotNull drops the missing map entry.
     */
    private val blockingPlaces = BlockingPlacesRepository(PlacesRepository(object : PlacesService {
        override fun getPlaces(term: String) = Single.just(listOfNotNull(places[term]))
    }))
    /**
     * SharedPreferences from the Robolectric application back the AppPreferences that the price
     * calculator needs.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", 0)
    private val searchParams = SearchParamsRepositoryV1Impl().apply {
        set(SearchParams.Builder().addSegment("MOW", "AYT", "2027-03-10").passengers(Passengers(2, 1, 1)).build(), false)
    }
    private val mapper = ResultsSuggestionViewModelMapper(blockingPlaces, PassengerPriceCalculator(AppPreferences(prefs)), searchParams)

    @Test
    fun `cheaper dates give the total for paying passengers, a cheaper route names the city that differs, origin first`() {
        // A price of 1000 with passengers 2, 1, 1 is expected to give 3000, so three passengers
        // are counted and the infant is not. The 14 is the day of month of the suggested date.
        assertEquals(
            CheaperDatesViewModel(3000, 14),
            mapper.toViewModel(ResultsSuggestion.CheaperDatesSuggestion(1000, LocalDate.of(2027, 3, 14))),
        )

        // Keeps the searched route MOW to AYT and the price 1500, and changes only the alternative
        // flight's ends. The values true, 80 and 600 are expected to pass through unchanged.
        fun route(origin: String, destination: String) = ResultsSuggestion.CheaperRouteSuggestion(
            "MOW", "AYT", AlternativeRouteFlight(origin, destination, true, 80, 600), 1500,
        )
        // Only the origin differs here (LED rather than MOW). The first field is expected to name
        // the searched city being replaced and the second the alternative city.
        assertEquals(
            CheaperRouteViewModel("Moscow", "Saint Petersburg", AlternativeCityType.ORIGIN, true, 1500, 80, 600),
            mapper.toViewModel(route("LED", "AYT")),
        )
        // When both ends differ, the origin is expected to be chosen.
        assertEquals(AlternativeCityType.ORIGIN, (mapper.toViewModel(route("LED", "LED")) as CheaperRouteViewModel).alternativeCityType)
        assertEquals(
            CheaperRouteViewModel("Antalya", "Saint Petersburg", AlternativeCityType.DESTINATION, true, 1500, 80, 600),
            mapper.toViewModel(route("MOW", "LED")),
        )
        // With no differing end, no view model is made.
        assertNull(mapper.toViewModel(route("MOW", "AYT")))
    }
}
