/*
 * Drives the whole app under Robolectric: MainActivity against a stub server, switching to the
 * Hotels tab, opening the destination picker from the form and typing or tapping rows. Each test
 * then checks the form's destination text, the title of the search results and how many hotels
 * they list. Work finishes off the main thread, so each step polls through idleUntil instead of
 * asserting at once. The activity is lazy and is first used after the hotels host is set in
 * openHotelsTab.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.feature.locationpicker.LocationPickerFragment
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.searchform.root.RootSearchFormFragment
import com.google.android.gms.maps.MapView
import com.landafen.stubserver.StubServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.navigation.BottomBar
import ru.cyvatix.ui.activity.MainActivity

/** The Hotels tab's destination row opens the picker, whose picks (and points on the map) the form shows and searches. */
@RunWith(RobolectricTestRunner::class)
class DestinationPickerFromStartTest {

    private val server = StubServer().start()
    /**
     * Built on first access, so the host set in openHotelsTab and any location setup done before
     * it are in place when the activity starts.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @After
    fun tearDown() = server.stop()

    /** The autocomplete and the history answer off the main thread: runs the main looper until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 100 rounds of about 50 ms each, roughly 5 seconds; on timeout it returns quietly
        // and the next assertion reports the failure.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            // Applies pending fragment transactions, so router screen changes are visible to
            // done().
            activity.supportFragmentManager.executePendingTransactions()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * The current screen's view; throws if the router has no screen or the fragment has no view.
     */
    private fun screen(): View = activity.appRouter.currentScreen()!!.requireView()

    private fun openHotelsTab(): View {
        CoreDeveloperComponent.get().developerPreferences().hotelsHost.set(server.url)
        activity.findViewById<BottomBar>(ru.cyvatix.base.R.id.bottomBar).selectedItemId = ru.cyvatix.base.R.id.bb_hotels_tab
        // A condition that is always true runs exactly one round of idling.
        idleUntil { true }
        return screen()
    }

    /** Taps the form's destination row; returns the picker's list once it shows [rows] rows. */
    private fun openPicker(rows: Int): RecyclerView {
        (openHotelsTab().findViewById<View>(R.id.destinationText).parent as View).performClick()
        // Looked up on the screen that the click opened, which is the picker.
        val list = screen().findViewById<RecyclerView>(R.id.destinationsList)
        idleUntil { list.adapter!!.itemCount == rows }
        return list
    }

    private fun RecyclerView.type(query: String, rows: Int) {
        screen().findViewById<EditText>(R.id.destinationQuery).setText(query)
        // Also waits until the last row has a laid-out holder, so row() can find every row.
        idleUntil { adapter!!.itemCount == rows && findViewHolderForAdapterPosition(rows - 1) != null }
    }

    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun searchResultsTitle(): String {
        // skip(1) drops the first value, so only emissions from the search started below count;
        // takeUntil completes on an error or on finished results.
        val search = CalbelorSdkComponent.get().searchRepository().searchStream.skip(1)
            .takeUntil { it is Search.Error || (it as? Search.Results)?.isFinished == true }.test()
        screen().findViewById<View>(R.id.searchButton).performClick()
        // Blocks up to 20 seconds for that stream to complete before reading the title.
        search.awaitTerminalEvent(20, TimeUnit.SECONDS)
        idleUntil { true }
        return screen().findViewById<TextView>(R.id.resultsTitle).text.toString()
    }

    @Test
    fun `a typed city picked becomes the form's destination and search, and leads the recent searches next time`() {
        // No recent searches yet: the map point and my location rows alone.
        val list = openPicker(rows = 4)
        // The query keeps its leading spaces and lower case, and the list settles on two rows: a
        // Cities title and Moscow.
        list.type("  mos", rows = 2)
        assertEquals("Cities", (list.row(0) as TextView).text.toString())
        val moscow = list.row(1)
        assertEquals("Moscow, Russia", moscow.findViewById<TextView>(ru.cyvatix.base.R.id.destination_name).text.toString())
        assertEquals("2 hotels", moscow.findViewById<TextView>(ru.cyvatix.base.R.id.destination_location).text.toString())

        moscow.performClick()
        idleUntil { activity.appRouter.currentScreen() !is DestinationPickerFragment }
        assertEquals("Moscow", screen().findViewById<TextView>(R.id.destinationText).text.toString())
        assertEquals("Hotels in Moscow", searchResultsTitle())
        assertEquals(2, screen().findViewById<RecyclerView>(R.id.hotelsList).adapter!!.itemCount)

        activity.appRouter.back()
        // After going back the picker shows six rows: the four start rows, then Recent searches
        // and Moscow.
        val again = openPicker(rows = 6)
        assertEquals("Recent searches", (again.row(4) as TextView).text.toString())
        assertEquals("Moscow, Russia", again.row(5).findViewById<TextView>(ru.cyvatix.base.R.id.destination_name).text.toString())
    }

    @Test
    fun `a picked hotel is searched in its city`() {
        val list = openPicker(rows = 4)
        // An upper-case query finds the hotel, listed under a Hotels title.
        list.type("BOWERY", rows = 2)
        assertEquals("Hotels", (list.row(0) as TextView).text.toString())
        list.row(1).performClick()
        idleUntil { activity.appRouter.currentScreen() !is DestinationPickerFragment }
        assertEquals("Bowery Lofts", screen().findViewById<TextView>(R.id.destinationText).text.toString())

        assertEquals("Hotels in Bowery Lofts", searchResultsTitle())
        // Four hotels come back for the picked hotel's search.
        assertEquals(4, screen().findViewById<RecyclerView>(R.id.hotelsList).adapter!!.itemCount)
    }

    @Test
    fun `the map row opens the map at the destination, and the point applied there is searched with the hotels around it`() {
        val list = openPicker(rows = 4)
        // Row 1 is the map point row.
        list.row(1).performClick()
        idleUntil { activity.appRouter.currentScreen() is LocationPickerFragment }
        // Dragging the map up brings the pin south of New York's centre, near Bowery Lofts.
        val map = screen().findViewById<MapView>(com.calbelor.feature.locationpicker.R.id.mapView)
        // Drags at x 100 from y 400 up to y 150 in two moves before lifting.
        listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 275f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 150f)
            .forEach { (action, y) -> map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0)) }
        screen().findViewById<View>(com.calbelor.feature.locationpicker.R.id.applyBtn).performClick()
        idleUntil { activity.appRouter.currentScreen() is RootSearchFormFragment }

        // The applied point is shown as latitude then longitude with four decimals, and the search
        // title reuses that text.
        assertEquals("40.7235, -73.9870", screen().findViewById<TextView>(R.id.destinationText).text.toString())
        assertEquals("Hotels in 40.7235, -73.9870", searchResultsTitle())
        assertEquals(1, screen().findViewById<RecyclerView>(R.id.hotelsList).adapter!!.itemCount)
    }

    @Test
    fun `with a known location the cities near the user are offered, and my location is searched as a map point`() {
        // Called before openPicker, which builds the lazy activity, so the last fix is available
        // from the start.
        allowLastKnownLocation(RuntimeEnvironment.getApplication())
        // Six rows: the four start rows, a Nearby title and New York.
        val list = openPicker(rows = 6)
        assertEquals("Nearby", (list.row(4) as TextView).text.toString())
        assertEquals("New York, United States", list.row(5).findViewById<TextView>(ru.cyvatix.base.R.id.destination_name).text.toString())

        list.row(3).performClick()
        idleUntil { activity.appRouter.currentScreen() is RootSearchFormFragment }
        // The fix at 40.7, -74.0 is shown in the same four-decimal form as a map point.
        assertEquals("40.7000, -74.0000", screen().findViewById<TextView>(R.id.destinationText).text.toString())
    }
}
