/*
 * Keeps one mutable builder of the multi-segment search form in memory. It loads the builder from
 * SearchParamsStorage and then hands that same cached builder to every edit. Each edit (adding or
 * removing a segment, picking an airport or a date) changes the builder inside doOnSuccess.
 * saveSearchParams then re-runs validation, recomputes the add/remove button flags and writes the
 * built model back to storage. Starting a search reads its parameters from storage rather than
 * from the cache.
 */
package ru.cyvatix.screen.searchform.openjaw.interactor

import android.content.SharedPreferences
import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem
import io.reactivex.Single
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment
import ru.cyvatix.repositories.searching.params.SearchParamsStorage
import ru.cyvatix.screen.airportselector.autocompleteairport.view.AirportPickerTypeResolver
import ru.cyvatix.screen.searchform.openjaw.validator.OpenJawSearchParamsValidator
import ru.cyvatix.screen.searchform.simple.interactor.BaseSearchFormInteractor
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult
import ru.cyvatix.search.SearchDashboard

class OpenJawSearchFormInteractor(
    private val searchParamsStorage: SearchParamsStorage,
    private val validator: OpenJawSearchParamsValidator,
    preferences: SharedPreferences,
    private val searchDashboard: SearchDashboard
) : BaseSearchFormInteractor(preferences) {

    /**
     * Only loadViewModelBuilder sets this. While it is null, saveOpenJawSearch() does nothing and
     * getViewModelBuilder goes to storage.
     */
    private var viewModelCache: OpenJawSearchFormViewModel.Builder? = null

    fun getViewModel(): Single<OpenJawSearchFormViewModel> =
        getViewModelBuilder()
            .doOnSuccess { vm ->
                validator.validateSearchFormViewModel(vm)
                checkAddAndRemoveSegmentButtons(vm)
            }
            .map { it.build() }

    /**
     * Hands out the cached builder object itself, so edits made by callers stay in the cache for
     * later calls.
     */
    fun getViewModelBuilder(): Single<OpenJawSearchFormViewModel.Builder> {
        return viewModelCache?.let {
            Single.just(it)
        } ?: loadViewModelBuilder()
    }

    fun saveOpenJawSearch() {
        viewModelCache?.let { vmBuilder ->
            saveOpenJawSearch(vmBuilder)
        }
    }

    /**
     * Unlike getViewModel, this always goes to storage and replaces the cache with whatever
     * storage returns.
     */
    fun loadViewModel() =
        loadViewModelBuilder()
            .doOnSuccess { vm ->
                validator.validateSearchFormViewModel(vm)
                checkAddAndRemoveSegmentButtons(vm)
            }
            .map(OpenJawSearchFormViewModel.Builder::build)

    fun addNewSegment(): Single<OpenJawSearchFormViewModel> =
        getViewModelBuilder()
            .doOnSuccess {
                addNewSegment(it)
                saveSearchParams(it)
            }
            .map(OpenJawSearchFormViewModel.Builder::build)

    fun removeLastSegment(): Single<OpenJawSearchFormViewModel> =
        getViewModelBuilder()
            .doOnSuccess {
                removeLastSegment(it)
                saveSearchParams(it)
            }
            .map(OpenJawSearchFormViewModel.Builder::build)

    /**
     * Walks backward from the segment before startIndex and returns the first date that is set.
     * Example: with dates [d0, null, null], startIndex 2 checks index 1 (null) and then index 0,
     * returning d0. startIndex 0 returns null.
     */
    fun getMinAvailableDate(viewModel: OpenJawSearchFormViewModel, startIndex: Int): String? {
        if (startIndex == 0) return null

        for (index in startIndex - 1 downTo 0) {
            val date = viewModel.segments[index].date
            if (date != null) {
                return date
            }
        }
        return null
    }


    /**
     * Segments without a date are skipped, so list positions do not match segment indices.
     */
    fun getSelectedDateList(viewModel: OpenJawSearchFormViewModel): List<String> =
        viewModel.segments
            .mapNotNull { it.date }


    fun saveSelectedAirport(placeData: PlaceAutocompleteItem, type: Int, segmentNumber: Int) =
        getViewModelBuilder()
            .doOnSuccess { vm ->
                saveAirport(vm.segments[segmentNumber], placeData, type)
                saveSearchParams(vm)
            }
            .map(OpenJawSearchFormViewModel.Builder::build)

    /**
     * Returns the started search's origin, or an empty string when startSearch yields null.
     */
    fun startSearch(source: SearchSource): String =
        searchParamsStorage
            .getOpenJawSearchParams(".search")
            .let { searchDashboard.startSearch(it, source)?.origin.orEmpty() }


    fun saveCalendarDate(date: String?, segmentNumber: Int) =
        getViewModelBuilder()
            .doOnSuccess { vm ->
                vm.segments[segmentNumber].date(date)
                saveSearchParams(vm)
            }
            .map(OpenJawSearchFormViewModel.Builder::build)

    fun validateSearchModelForRestrictions(viewModel: OpenJawSearchFormViewModel?): ValidationResult =
        validator.validateSearchModelForRestrictions(viewModel)

    /**
     * Any other picker type that AirportPickerTypeResolver does not report as a destination leaves
     * the segment unchanged.
     */
    fun saveAirport(segmentBuilder: OpenJawViewSegment.Builder, placeData: PlaceAutocompleteItem, pickerType: Int) {
        // 302 is the departure airport picker type
        if (pickerType == 302) {
            segmentBuilder.departurePlace(placeData)
        } else if (AirportPickerTypeResolver.isDestinationType(pickerType)) {
            segmentBuilder.arrivalPlace(placeData)
        }
    }

    /**
     * Never drops below two segments. With more than two, the last one is removed. With exactly
     * two, the second is cleared instead. Example: three segments become two, while two stay two
     * with the last one emptied.
     */
    fun removeLastSegment(vm: OpenJawSearchFormViewModel.Builder) {
        vm.segments.apply {
            val lastSegment = last()

            if (size > 2) {
                removeAt(size - 1)
            } else if (size == 2) {
                lastSegment.clear()
            }
        }
    }

    fun saveOpenJawSearch(viewModel: OpenJawSearchFormViewModel.Builder) =
        searchParamsStorage.saveOpenJawViewModel(viewModel.build())

    fun loadViewModelBuilder(): Single<OpenJawSearchFormViewModel.Builder> =
        searchParamsStorage
            .getOpenJawViewModelBuilder()
            .doOnSuccess { viewModelCache = it }

    /**
     * Validation and the button flags are updated on the builder before saveOpenJawSearch builds
     * and stores it.
     */
    fun saveSearchParams(vm: OpenJawSearchFormViewModel.Builder) {
        validator.validateSearchFormViewModel(vm)
        checkAddAndRemoveSegmentButtons(vm)
        saveSearchParamsChanged()
        saveOpenJawSearch(vm)
    }

    /**
     * Caps the form at six segments. A new segment's departure is prefilled with the previous
     * segment's arrival, so after a leg A to B the new leg starts at B. The size check after add
     * fails only when the list was empty.
     */
    fun addNewSegment(vm: OpenJawSearchFormViewModel.Builder) {
        with(vm.segments) {
            if (size >= 6) return

            add(OpenJawViewSegment.Builder())

            if (size >= 2) {
                val previousSegment = get(size - 2)
                val currentSegment = get(size - 1)

                currentSegment.departurePlace(previousSegment.getArrivalPlace())
            }
        }
    }

    /**
     * Add is disabled only at six segments. With exactly two segments, Remove is enabled only if
     * the last one holds data, matching removeLastSegment, which clears rather than drops at that
     * size.
     */
    fun checkAddAndRemoveSegmentButtons(vm: OpenJawSearchFormViewModel.Builder) {
        with(vm.segments) {
            val lastSegment = last()

            vm.enableAddSegmentButton(size != 6)

            if (size == 2) {
                vm.enableRemoveSegmentButton(!lastSegment.isEmpty())
            } else {
                vm.enableRemoveSegmentButton(true)
            }
        }
    }

    /**
     * A segment counts as empty when it has no date and each place is null or itself empty.
     */
    fun OpenJawViewSegment.Builder.isEmpty(): Boolean =
        date == null && departurePlace?.isEmpty() != false && arrivalPlace?.isEmpty() != false
}
