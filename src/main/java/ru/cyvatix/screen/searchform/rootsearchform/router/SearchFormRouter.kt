/*
 * Opens the search form's follow-up screens through AppRouter: the searching screen in the search
 * tab, the passengers and trip class bottom sheet, calendar pickers and airport pickers. The
 * methods that go through activity() do nothing when it is null, while the calendar and airport
 * pickers open their overlays without that check. Each picker gets a request code in its
 * newInstance call, and the airport pickers also derive the allowed place types from that code.
 */
package ru.cyvatix.screen.searchform.rootsearchform.router

import androidx.annotation.UiThread

import cyvatix.common.navigation.AppRouter
import cyvatix.flights.search.engine.model.SearchSign

import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.searchTab
import ru.cyvatix.screen.airportselector.autocompleteairport.view.SelectAirportFragment
import ru.cyvatix.screen.calendar.view.CalendarPickerFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.searchform.passtripclass.view.PassengersAndTripClassFragment
import ru.cyvatix.screen.searchform.rootsearchform.model.PassengersAndTripClassModel
import ru.cyvatix.screen.searching.OnNewSearchHandler
import ru.cyvatix.screen.searching.SearchingFragmentFactory

class SearchFormRouter(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    /**
     * Does nothing without an activity. A search-tab screen that handles new searches gets
     * onNewSearch() and searchId is unused. Otherwise the tab stack is cleared back to its first
     * screen, the search form, and the searching screen opens over it, so Back leads to the form.
     */
    fun showSearchingScreen(searchId: String) {
        activity()?.let {
            val currentFragmentInSearchTab = appRouter.currentScreen()
            if (currentFragmentInSearchTab is OnNewSearchHandler) {
                currentFragmentInSearchTab.onNewSearch()
            } else {
                appRouter.clearTabBackStack(searchTab)
                appRouter.openScreen(
                    fragment = SearchingFragmentFactory.createFragment(SearchSign(searchId)),
                    tab = searchTab,
                    isSingleScreenInStack = true
                )
            }
        }
    }

    /**
     * Returns null when there is no activity; otherwise the activity supplies the sheet title from
     * a string resource.
     */
    fun showPassengersAndTripClassView(
        passengersAndTripClassModel: PassengersAndTripClassModel
    ): Unit? {
        return activity()?.let {
            appRouter.openModalBottomSheet(
                PassengersAndTripClassFragment.create(passengersAndTripClassModel),
                it.getString(R.string.pass_and_class)
            )
        }
    }

    /**
     * Passes null as the second argument, where the return calendar passes returnDateFrom;
     * departureDate and returnDate are forwarded unchanged.
     */
    @UiThread
    fun showSimpleSearchDepartureCalendarScreen(
        departureDate: String?,
        returnDate: String?,
        selectedDates: List<String>,
        isOriginMulticity: Boolean,
        isPopular: Boolean,
        requestCode: String
    ) {
        // 0: simple search departure calendar
        val fragment = CalendarPickerFragment.newInstance(
            0,
            null,
            returnDate,
            isOriginMulticity,
            isPopular,
            departureDate,
            selectedDates,
            requestCode
        )
        appRouter.openOverlay(fragment)
    }

    @UiThread
    fun showSimpleSearchReturnCalendarScreen(
        returnDateFrom: String?,
        departureDate: String?,
        returnDate: String?,
        selectedDates: List<String>,
        isOriginMulticity: Boolean,
        isPopular: Boolean,
        requestCode: String
    ) {
        // 1: simple search return calendar
        val fragment = CalendarPickerFragment.newInstance(
            1,
            returnDateFrom,
            returnDate,
            isOriginMulticity,
            isPopular,
            departureDate,
            selectedDates,
            requestCode
        )
        appRouter.openOverlay(fragment)
    }

    /**
     * Both boolean flags are fixed to false here, and departureDate goes in the second argument
     * while the sixth is null, the reverse of the two simple-search calls.
     */
    @UiThread
    fun showOpenJawSearchCalendarScreen(
        departureDate: String?,
        selectedDates: List<String>,
        returnDate: String?,
        requestCode: String
    ) {
        // 3: open jaw search calendar
        val fragment = CalendarPickerFragment.newInstance(
            3,
            departureDate,
            returnDate,
            false,
            false,
            null,
            selectedDates,
            requestCode
        )
        appRouter.openOverlay(fragment)
    }

    fun openOriginAirportPickerScreen(destinationIata: String?) {
        // 302: origin picker request code
        showAirportPicker(302, destinationIata)
    }

    /**
     * Popular searches use request code 301 and others use 305; both get airports, cities and
     * countries as place types.
     */
    fun openDestinationAirportPickerScreen(originIata: String?, isPopular: Boolean) {
        val requestCode = if (isPopular) {
            301
        } else {
            305
        }
        showAirportPicker(requestCode, originIata)
    }

    /**
     * The third argument is the IATA code of the other end: the destination when picking an
     * origin, and the origin when picking a destination.
     */
    private fun showAirportPicker(requestCode: Int, originIata: String?) {
        SelectAirportFragment.newInstance(requestCode, createPlacesTypes(requestCode), originIata)
            .run { appRouter.openOverlay(this) }
    }

    // The origin picker offers no countries
    private fun createPlacesTypes(requestCode: Int): Array<String> = when (requestCode) {
        // Only request code 302 narrows the list; 301, 305 and any other code fall through to the
        // three-type array.
        302 -> arrayOf("airport", "city")
        else -> arrayOf("airport", "city", "country")
    }
}
