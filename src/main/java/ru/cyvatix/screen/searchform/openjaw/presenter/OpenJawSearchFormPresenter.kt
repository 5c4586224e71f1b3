package ru.cyvatix.screen.searchform.openjaw.presenter

import com.squareup.otto.Subscribe
import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.NavigationEvent
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.ottoevents.search.AirportSelectedEvent
import ru.cyvatix.ottoevents.search.CalendarDatesSelectedEvent
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel
import ru.cyvatix.screen.searchform.openjaw.interactor.OpenJawSearchFormInteractor
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawSearchFormMvpView
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult
import timber.log.Timber

/**
 * The search form's multi-city page: its legs, the pickers a leg opens and the search it starts from [searchSource].
 * The pickers hand their picks back on the bus, while the view is attached; a pick goes to the leg that opened the
 * picker (an airport pick that this page didn't ask for is left to the other pages); a picker closed without a pick
 * leaves its leg as it is.
 */
class OpenJawSearchFormPresenter @Inject constructor(
    private val interactor: OpenJawSearchFormInteractor,
    private val router: SearchFormRouter,
    private val appRouter: AppRouter,
    private val searchSource: SearchSource
) : BasePresenter<OpenJawSearchFormMvpView>() {

    private var viewModel: OpenJawSearchFormViewModel? = null

    /** The leg whose airport picker is open; null while none is. */
    private var airportPickerSegment: Int? = null

    /** The leg whose calendar is open; null while none is. */
    private var calendarSegment: Int? = null

    override fun attachView(view: OpenJawSearchFormMvpView) {
        super.attachView(view)
        BusProvider.getInstance().register(this)
        // A picker posts its pick before it closes, so whatever closes after that was opened for no pick.
        appRouter.observeNavigationEvents()
            .filter { it == NavigationEvent.OverlayClosed }
            .subscribe {
                airportPickerSegment = null
                calendarSegment = null
            }
            .addTo(disposables)
        show(interactor.getViewModel())
    }

    override fun detachView(retainInstance: Boolean) {
        BusProvider.getInstance().unregister(this)
        super.detachView(retainInstance)
    }

    fun onOriginClicked(segmentNumber: Int) {
        val segment = viewModel?.segments?.getOrNull(segmentNumber) ?: return
        airportPickerSegment = segmentNumber
        router.openOriginAirportPickerScreen(segment.arrivalPlace?.code)
    }

    fun onDestinationClicked(segmentNumber: Int) {
        val segment = viewModel?.segments?.getOrNull(segmentNumber) ?: return
        airportPickerSegment = segmentNumber
        router.openDestinationAirportPickerScreen(segment.departurePlace?.code, false)
    }

    /** The calendar starts at the nearest earlier leg's date and marks the legs' dates. */
    fun onDateClicked(segmentNumber: Int) {
        val viewModel = viewModel ?: return
        if (segmentNumber !in viewModel.segments.indices) return
        calendarSegment = segmentNumber
        router.showOpenJawSearchCalendarScreen(
            interactor.getMinAvailableDate(viewModel, segmentNumber),
            interactor.getSelectedDateList(viewModel),
            null,
            CALENDAR_REQUEST_CODE
        )
    }

    fun onAddSegmentClicked() = show(interactor.addNewSegment())

    fun onRemoveSegmentClicked() = show(interactor.removeLastSegment())

    /** A form that breaks a rule shows why; otherwise its search starts and the searching screen opens. */
    fun onSearchClicked() {
        val result = interactor.validateSearchModelForRestrictions(viewModel)
        if (result != ValidationResult.OK) {
            view.showValidationError(result)
            return
        }
        router.showSearchingScreen(interactor.startSearch(searchSource))
    }

    @Subscribe
    fun onAirportSelected(event: AirportSelectedEvent) {
        if (event.requestCode !in AIRPORT_PICKER_TYPES) return
        val segmentNumber = airportPickerSegment ?: return
        airportPickerSegment = null
        show(interactor.saveSelectedAirport(event.place, event.requestCode, segmentNumber))
    }

    @Subscribe
    fun onCalendarDatesSelected(event: CalendarDatesSelectedEvent) {
        if (event.requestCode != CALENDAR_REQUEST_CODE) return
        val segmentNumber = calendarSegment ?: return
        calendarSegment = null
        show(interactor.saveCalendarDate(event.departureDate, segmentNumber))
    }

    private fun show(viewModel: Single<OpenJawSearchFormViewModel>) {
        viewModel
            .subscribe({
                this.viewModel = it
                view.showViewModel(it)
            }, Timber::e)
            .addTo(disposables)
    }

    private companion object {
        /** The origin (302), popular destination (301) and destination (305) pickers. */
        val AIRPORT_PICKER_TYPES = setOf(302, 301, 305)
        const val CALENDAR_REQUEST_CODE = "open_jaw_segment_date"
    }
}
