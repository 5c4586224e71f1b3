package ru.cyvatix.screen.searchform.simple.interactor

import android.content.SharedPreferences
import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.repositories.searching.params.SearchParamsStorage
import ru.cyvatix.screen.searchform.simple.validator.SimpleSearchParamsValidator
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult
import ru.cyvatix.search.SearchDashboard
import ru.cyvatix.utils.SearchParamsUtils

/**
 * The simple (one-way or there-and-back) form over the search form's stored params: the first leg flies origin to
 * destination on the departure date, a second leg flies back on the return date. Each change is stored at once.
 */
class SimpleSearchFormInteractor(
    private val searchParamsStorage: SearchParamsStorage,
    private val validator: SimpleSearchParamsValidator,
    preferences: SharedPreferences,
    private val searchDashboard: SearchDashboard
) : BaseSearchFormInteractor(preferences) {

    /** The form's last params; an empty one-way trip for one adult in economy before the first one. */
    fun getSearchParams(): SearchParams =
        searchParamsStorage.getSimpleSearchParams(SearchSource.SearchForm.searchParamsSource)
            ?: SearchParams.Builder().addSegment(Segment()).passengers(Passengers(1, 0, 0)).tripClass("Y").build()

    fun saveOrigin(place: PlaceAutocompleteItem): SearchParams = saveRoute {
        origin = place.code
        originType = SearchParamsUtils.convertToSegmentType(place.type)
    }

    fun saveDestination(place: PlaceAutocompleteItem): SearchParams = saveRoute {
        destination = place.code
        destinationType = SearchParamsUtils.convertToSegmentType(place.type)
    }

    /** A null [returnDate] makes the trip one-way. */
    fun saveDates(departureDate: String?, returnDate: String?): SearchParams = saveRoute(returnDate) { date = departureDate }

    fun savePassengersAndTripClass(passengers: Passengers, tripClass: String): SearchParams =
        save(SearchParams.Builder().copyFromExistedSearchParams(getSearchParams()).passengers(passengers).tripClass(tripClass))

    /** Origin and destination change places; the dates stay. */
    fun swapPlaces(): SearchParams = saveRoute {
        val oldOrigin = origin
        val oldOriginType = originType
        origin = destination
        originType = destinationType
        destination = oldOrigin
        destinationType = oldOriginType
    }

    fun validate(): ValidationResult = validator.validate(getSearchParams())

    /** Starts the search of the stored params; the started search's sign, empty when none was given. */
    fun startSearch(source: SearchSource): String =
        searchDashboard.startSearch(getSearchParams(), source)?.origin.orEmpty()

    /** Stores the first leg changed by [edit]; a return leg mirrors it while there is a [returnDate]. */
    private fun saveRoute(
        returnDate: String? = getSearchParams().segments.getOrNull(1)?.date,
        edit: Segment.() -> Unit
    ): SearchParams {
        val params = getSearchParams()
        val there = params.segments.first().let { old ->
            Segment().apply {
                origin = old.origin
                originType = old.originType
                destination = old.destination
                destinationType = old.destinationType
                date = old.date
                edit()
            }
        }
        val back = returnDate?.let {
            Segment().apply {
                origin = there.destination
                originType = there.destinationType
                destination = there.origin
                destinationType = there.originType
                date = it
            }
        }
        return save(SearchParams.Builder().copyFromExistedSearchParams(params).segments(listOfNotNull(there, back)))
    }

    private fun save(builder: SearchParams.Builder): SearchParams =
        builder.source(SearchSource.SearchForm.searchParamsSource).build().also {
            searchParamsStorage.saveSimpleSearchParams(it, true)
            saveSearchParamsChanged()
        }
}
