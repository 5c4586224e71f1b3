/*
 * Drives OpenJawSearchFormInteractor through its leg, date and validation calls and checks the
 * view model after each step. Every instance built by interactor() shares one SharedPreferences
 * file with the SearchParamsStorage inside it, so a second instance reloads what the first one
 * saved. Each call's result is taken with blockingGet, so the steps run in order and each one sees
 * the save before it.
 */
package ru.cyvatix.screen.searchform.domain

import android.content.Context
import com.google.gson.Gson
import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel
import ru.cyvatix.repositories.searching.params.SearchParamsStorage
import ru.cyvatix.screen.searchform.openjaw.interactor.OpenJawSearchFormInteractor
import ru.cyvatix.screen.searchform.openjaw.validator.OpenJawSearchParamsValidator
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult

/** The multi-city form's legs, buttons, date bounds and rules, kept in the preferences between interactors. */
@RunWith(RobolectricTestRunner::class)
class OpenJawSearchFormInteractorTest {

    private val app = AppComponent.get()
    /**
     * This named file is handed to both the storage and the interactor; the first test's final
     * check builds a fresh interactor over it and expects the same legs, so the form must be
     * persisted here.
     */
    private val preferences = app.application().getSharedPreferences("open_jaw_form_test", Context.MODE_PRIVATE)

    private fun interactor() = OpenJawSearchFormInteractor(
        SearchParamsStorage(preferences, Gson()), OpenJawSearchParamsValidator(), preferences, app.searchDashboard()
    )

    private fun city(code: String) = PlaceAutocompleteItem(type = "city", code = code)

    /**
     * Each leg becomes departure-arrival codes, and an unset place prints as null, so two empty
     * legs read null-null.
     */
    private val OpenJawSearchFormViewModel.routes get() = segments.map { "${it.departurePlace?.code}-${it.arrivalPlace?.code}" }
    /**
     * Add-enabled is paired with remove-enabled, so one assertEquals checks both buttons.
     */
    private val OpenJawSearchFormViewModel.buttons get() = isAddSegmentButtonEnabled to isRemoveSegmentButtonEnabled

    @Test
    fun `legs chain the previous arrival up to six, removal keeps two and the buttons follow`() {
        val form = interactor()
        assertEquals(listOf("null-null", "null-null"), form.loadViewModel().blockingGet().routes)
        // Two empty legs: nothing to remove.
        assertEquals(true to false, form.loadViewModel().blockingGet().buttons)

        form.saveSelectedAirport(city("MOW"), 302, 0).blockingGet()
        form.saveSelectedAirport(city("LED"), 305, 0).blockingGet()
        // With this picker type and index 1, only the second leg's arrival is filled and its
        // departure stays empty, as the routes check shows.
        form.saveSelectedAirport(city("KZN"), 301, 1).blockingGet()
        // A picker type that is neither origin nor destination changes nothing.
        var vm = form.saveSelectedAirport(city("AER"), 303, 1).blockingGet()
        assertEquals(listOf("MOW-LED", "null-KZN"), vm.routes)
        assertEquals(true to true, vm.buttons)

        // The first add starts its new leg at the previous arrival, KZN; later legs start empty
        // because the leg before has no arrival. Four adds reach six legs, and the fifth changes
        // nothing, which leaves add disabled.
        repeat(5) { vm = form.addNewSegment().blockingGet() }
        assertEquals(listOf("MOW-LED", "null-KZN", "KZN-null", "null-null", "null-null", "null-null"), vm.routes)
        assertEquals(false to true, vm.buttons)

        // The lower date bound is the nearest earlier dated leg's date.
        form.saveCalendarDate("2030-01-10", 1).blockingGet()
        // Leg 1 is dated later than leg 0.
        vm = form.saveCalendarDate("2030-01-05", 0).blockingGet()
        // Leg 2 has no date, so for leg 3 the nearest earlier dated leg is leg 1, and its later
        // date wins over leg 0's.
        assertEquals("2030-01-10", form.getMinAvailableDate(vm, 3))
        // The first leg has no earlier leg, so it has no lower bound.
        assertNull(form.getMinAvailableDate(vm, 0))
        // Only dated legs are listed, in leg order.
        assertEquals(listOf("2030-01-05", "2030-01-10"), form.getSelectedDateList(vm))

        // Four removals take six legs back to two, which restores the earlier routes.
        repeat(4) { vm = form.removeLastSegment().blockingGet() }
        assertEquals(listOf("MOW-LED", "null-KZN"), vm.routes)
        // At two legs the last one is cleared in place, and then nothing is left to remove.
        vm = form.removeLastSegment().blockingGet()
        assertEquals(listOf("MOW-LED", "null-null"), vm.routes)
        assertEquals(true to false, vm.buttons)
        // A new interactor over the same preferences loads the same legs, so every change was
        // written through.
        assertEquals(vm.routes, interactor().loadViewModel().blockingGet().routes)
    }

    @Test
    fun `the search button waits for every leg and the legs' dates must not go back, and the search takes the saved legs`() {
        val form = interactor()
        val day = LocalDate.now().plusDays(10)
        form.loadViewModel().blockingGet()
        form.saveSelectedAirport(city("MOW"), 302, 0).blockingGet()
        form.saveSelectedAirport(city("LED"), 305, 0).blockingGet()
        form.saveSelectedAirport(city("LED"), 302, 1).blockingGet()
        form.saveSelectedAirport(city("KZN"), 305, 1).blockingGet()
        form.saveCalendarDate(day.toString(), 0).blockingGet()
        // Leg 1 still has no date, so the button stays off.
        assertEquals(false, form.getViewModel().blockingGet().isSearchButtonEnabled)

        // The button only needs every place and date filled, so it turns on even though leg 1
        // departs a day before leg 0; the order is left to the restriction check.
        val vm = form.saveCalendarDate(day.minusDays(1).toString(), 1).blockingGet()
        assertEquals(true, vm.isSearchButtonEnabled)
        assertEquals(ValidationResult.WRONG_DATES_ORDER, form.validateSearchModelForRestrictions(vm))
        // Both legs on the same day pass, so equal dates count as in order.
        assertEquals(ValidationResult.OK, form.validateSearchModelForRestrictions(form.saveCalendarDate(day.toString(), 1).blockingGet()))
        // The search that startSearch runs: the saved legs, for the form's travellers.
        val params = SearchParamsStorage(preferences, Gson()).getOpenJawSearchParams(".search")
        assertEquals(listOf("MOW-LED-$day", "LED-KZN-$day"), params.segments.map { "${it.origin}-${it.destination}-${it.date}" })
        // No travellers or class were set, so these come from the form's defaults.
        assertEquals(1 to "Y", params.passengers.adults to params.tripClass)
    }
}
