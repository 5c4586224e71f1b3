/*
 * Drives the multi-city page of MainActivity's search form as a user would: it taps a leg's field,
 * then answers the airport picker by posting the event the picker posts, or picks a day in the
 * calendar, and reads the leg rows back. Every tap advances the clock, then runs queued
 * main-thread work and pending fragment transactions, so navigation has finished before the next
 * assertion. The final search runs against a local StubServer through the engine, whose host is
 * replaced before the activity is first touched.
 */
package ru.cyvatix.screen.searchform.openjaw

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import android.widget.TextView
import com.landafen.stubserver.StubServer
import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.LocalDate
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.ottoevents.search.AirportSelectedEvent
import ru.cyvatix.screen.airportselector.autocompleteairport.view.SelectAirportFragment
import ru.cyvatix.screen.calendar.view.CalendarPickerFragment
import ru.cyvatix.screen.calendar.view.CalendarPickerView
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawView
import ru.cyvatix.screen.searchform.rootsearchform.adapter.SearchFormPagerAdapter
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormFragment
import ru.cyvatix.screen.searching.SimpleSearchingFragment
import ru.cyvatix.ui.activity.MainActivity

/** The search form's multi-city page on the Flights tab: legs filled through the pickers, then a search on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OpenJawSearchFormPresenterTest {

    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()
    /**
     * Built lazily, so the activity starts only after the test has pointed the engine at the
     * server.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val router by lazy { activity.appRouter }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun idle() {
        ShadowLooper.idleMainLooper()
        // Without this, overlays opened or closed by a click would not yet be attached when the
        // router is asked.
        activity.supportFragmentManager.executePendingTransactions()
    }

    private fun OpenJawView.tap(segment: Int, viewId: Int) {
        // Advancing the clock before each click keeps taps at least a second apart in the app's
        // time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // The segment index is the row's position in segmentsContainer; viewId picks the field
        // inside that row.
        findViewById<ViewGroup>(R.id.segmentsContainer).getChildAt(segment).findViewById<View>(viewId).performClick()
        idle()
    }

    /** Taps the leg's origin or destination and picks [code] as the airport picker does. */
    private fun OpenJawView.pickAirport(segment: Int, viewId: Int, code: String) {
        tap(segment, viewId)
        val picker = router.currentOverlay() as SelectAirportFragment
        // The event carries the request code the picker was opened with, so the page can route the
        // pick to this leg and field.
        BusProvider.getInstance().post(AirportSelectedEvent(picker.requireArguments().getInt("request_code"), PlaceAutocompleteItem("city", code, code)))
        router.back()
        idle()
    }

    /** Taps the leg's date and picks [day] in the open-jaw calendar. */
    private fun OpenJawView.pickDate(segment: Int, day: LocalDate) {
        tap(segment, R.id.dateView)
        (router.currentOverlay() as CalendarPickerFragment).requireView().findViewById<CalendarPickerView>(R.id.calendarPickerView)
            .selectDate(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day.toString())!!)
        idle()
    }

    private fun OpenJawView.legs(): List<String> = findViewById<ViewGroup>(R.id.segmentsContainer).let { rows ->
        (0 until rows.childCount).map { index ->
            val row = rows.getChildAt(index)
            listOf(R.id.originView, R.id.destinationView).joinToString("-") {
                // Each field nests a tvDirectionIata text; an empty field yields an empty string,
                // so an unfilled leg reads as a lone dash.
                row.findViewById<View>(it).findViewById<TextView>(R.id.tvDirectionIata).text.toString()
            }
        }
    }

    private fun OpenJawView.click(viewId: Int) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        findViewById<View>(viewId).performClick()
        idle()
    }

    @Test
    fun `legs filled through the pickers chain into a third one and the search opens the searching screen in the Flights tab`() {
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))
        // The app starts on the Flights tab's search form; its multi-city tab shows the page.
        idle()
        val pager = (router.currentScreen() as SearchFormFragment).requireView().findViewById<ViewPager>(R.id.searchFormPager)
        // Index 2 of this pager is the multi-city page.
        pager.currentItem = 2
        idle()
        val page = (pager.adapter as SearchFormPagerAdapter).openJawView
        // A picker closed without a pick: a later pick that this page didn't ask for goes to no leg.
        page.tap(0, R.id.originView)
        router.back()
        idle()
        // The picker was closed without a pick, so this event answers no outstanding request, and
        // the legs below stay empty.
        BusProvider.getInstance().post(AirportSelectedEvent(302, PlaceAutocompleteItem("city", "AER", "AER")))
        assertEquals(listOf("-", "-"), page.legs())
        // With only two legs, removal is disabled.
        assertFalse(page.findViewById<View>(R.id.decreaseSegments).isEnabled)

        val day = LocalDate.now().plusDays(10)
        page.pickAirport(0, R.id.originView, "MOW")
        page.pickAirport(0, R.id.destinationView, "IST")
        page.pickDate(0, day)
        page.pickAirport(1, R.id.originView, "IST")
        page.pickAirport(1, R.id.destinationView, "MOW")
        page.pickDate(1, day.plusDays(2))
        // Re-dating leg 0 to three days after the base day puts it a day after leg 1, which sits
        // two days after it.
        page.pickDate(0, day.plusDays(3))
        // The button only needs every field filled; the date order is checked on click.
        assertTrue(page.findViewById<View>(R.id.openJawSearchButton).isEnabled)
        // The first leg now departs after the second: a message, and no search.
        page.click(R.id.openJawSearchButton)
        assertEquals(activity.getString(R.string.open_jaw_error_wrong_dates_order), ShadowToast.getTextOfLatestToast())
        // The refused search caused no navigation.
        assertFalse(router.currentScreen() is SimpleSearchingFragment)

        page.pickDate(0, day)
        // The new third leg starts at the second leg's arrival, MOW.
        page.click(R.id.increaseSegments)
        assertEquals(listOf("MOW-IST", "IST-MOW", "MOW-"), page.legs())
        // The third leg still lacks its destination and date.
        assertFalse(page.findViewById<View>(R.id.openJawSearchButton).isEnabled)
        page.pickAirport(2, R.id.destinationView, "KZN")
        page.pickDate(2, day.plusDays(4))
        // Every picker has been closed, so the next click reaches the page.
        assertNull(router.currentOverlay())

        page.click(R.id.openJawSearchButton)
        assertTrue(router.currentScreen() is SimpleSearchingFragment)
        // The click's search is the dashboard's current one.
        val sign: SearchSign = requireNotNull(app.searchDashboard().getCurrentSearchSign())
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        val tickets = GetSearchResultUseCase(app.searchResultRepository())(sign).tickets
        assertTrue(tickets.isNotEmpty())
        // Every ticket has three segments, one for each leg.
        assertEquals(setOf(3), tickets.map { it.segments.size }.toSet())
    }
}
