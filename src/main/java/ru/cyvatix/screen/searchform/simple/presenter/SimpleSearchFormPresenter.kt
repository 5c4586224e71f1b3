/*
 * The presenter listens on the bus only between attach and detach, so picker results arriving at
 * any other time are missed. Taps read the current params from the interactor and open router
 * screens. Bus handlers store each pick through the interactor and show the params it returns.
 * isPickingAirport is set by the origin and destination taps and cleared by the first airport
 * event accepted.
 */
package ru.cyvatix.screen.searchform.simple.presenter

import com.hannesdorfmann.mosby.mvp.MvpView
import com.squareup.otto.Subscribe
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.ottoevents.search.AirportSelectedEvent
import ru.cyvatix.ottoevents.search.CalendarDatesSelectedEvent
import ru.cyvatix.ottoevents.search.PassengersAndTripClassChangedEvent
import ru.cyvatix.screen.airportselector.autocompleteairport.view.AirportPickerTypeResolver
import ru.cyvatix.screen.searchform.rootsearchform.model.PassengersAndTripClassModel
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter
import ru.cyvatix.screen.searchform.simple.interactor.SimpleSearchFormInteractor
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult

/**
 * The simple search page: taps open the pickers, their picks (posted on the bus) change the stored form, and the
 * search button starts the search of a valid form. An airport pick is taken only when this page opened the picker
 * (the open-jaw page opens the same picker types); dates only under this page's request code.
 */
class SimpleSearchFormPresenter @Inject constructor(
    private val interactor: SimpleSearchFormInteractor,
    private val router: SearchFormRouter,
    private val searchSource: SearchSource
) : BasePresenter<SimpleSearchFormPresenter.View>() {

    interface View : MvpView {
        fun showSearchParams(params: SearchParams)
        fun showValidationError(result: ValidationResult)
    }

    /**
     * While this is false, airport events are ignored; it is set before a picker opens, so the
     * pick that comes back is taken.
     */
    private var isPickingAirport = false

    override fun attachView(view: View) {
        super.attachView(view)
        // Registering after super.attachView means the view is set before any handler uses it.
        BusProvider.getInstance().register(this)
        view.showSearchParams(interactor.getSearchParams())
    }

    override fun detachView(retainInstance: Boolean) {
        // Unregistering before super.detachView means no handler runs after the view has gone.
        BusProvider.getInstance().unregister(this)
        super.detachView(retainInstance)
    }

    fun onOriginClicked() {
        isPickingAirport = true
        // Each airport picker is given the other end of the first leg.
        router.openOriginAirportPickerScreen(firstSegment().destination)
    }

    fun onDestinationClicked() {
        isPickingAirport = true
        router.openDestinationAirportPickerScreen(firstSegment().origin, false)
    }

    fun onSwapClicked() = view.showSearchParams(interactor.swapPlaces())

    fun onDepartureDateClicked() {
        val params = interactor.getSearchParams()
        // The shared request code is how onDatesSelected knows which calendar results are this
        // page's.
        router.showSimpleSearchDepartureCalendarScreen(
            departureDate(params), returnDate(params), selectedDates(params), false, false, CALENDAR_REQUEST_CODE
        )
    }

    fun onReturnDateClicked() {
        val params = interactor.getSearchParams()
        router.showSimpleSearchReturnCalendarScreen(
            departureDate(params), departureDate(params), returnDate(params), selectedDates(params), false, false,
            CALENDAR_REQUEST_CODE
        )
    }

    fun onPassengersClicked() {
        val params = interactor.getSearchParams()
        router.showPassengersAndTripClassView(PassengersAndTripClassModel(params.passengers, params.tripClass))
    }

    fun onSearchClicked() {
        val result = interactor.validate()
        if (result != ValidationResult.OK) {
            view.showValidationError(result)
            return
        }
        // An empty string means no search started, and then the searching screen is not opened.
        interactor.startSearch(searchSource).takeIf { it.isNotEmpty() }?.let(router::showSearchingScreen)
    }

    @Subscribe
    fun onAirportSelected(event: AirportSelectedEvent) {
        if (!isPickingAirport) return
        isPickingAirport = false
        // A request code the resolver reports as a destination type is stored as the destination;
        // any other code is stored as the origin.
        val params = if (AirportPickerTypeResolver.isDestinationType(event.requestCode)) {
            interactor.saveDestination(event.place)
        } else {
            interactor.saveOrigin(event.place)
        }
        view.showSearchParams(params)
    }

    @Subscribe
    fun onDatesSelected(event: CalendarDatesSelectedEvent) {
        if (event.requestCode != CALENDAR_REQUEST_CODE) return
        view.showSearchParams(interactor.saveDates(event.departureDate, event.returnDate))
    }

    @Subscribe
    fun onPassengersAndTripClassChanged(event: PassengersAndTripClassChangedEvent) {
        // There is no request code check, so any such event posted while attached is stored.
        view.showSearchParams(interactor.savePassengersAndTripClass(event.passengers, event.tripClass))
    }

    /**
     * first() throws on an empty leg list; the interactor's default params have one leg.
     */
    private fun firstSegment() = interactor.getSearchParams().segments.first()

    private fun departureDate(params: SearchParams): String? = params.segments.first().date

    private fun returnDate(params: SearchParams): String? = params.segments.getOrNull(1)?.date

    /**
     * Legs without a date are skipped, so a one-way trip gives at most one date.
     */
    private fun selectedDates(params: SearchParams): List<String> = params.segments.mapNotNull { it.date }

    private companion object {
        const val CALENDAR_REQUEST_CODE = "simple_search"
    }
}
