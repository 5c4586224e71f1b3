/*
 * Drives the search form's three pickers inside a Robolectric MainActivity. Each picker is opened
 * through appRouter, worked through its views, and expected to post exactly one result on the Otto
 * bus and then close. Recorder is registered on BusProvider's bus before each test and
 * unregistered after it, so it collects results only from the test that is running. After every UI
 * action, idle() must run so that router transactions and posted work are carried out. The airport
 * test sends the places request to a local StubServer through MockHostParams, and tearDown resets
 * that override so it does not affect other tests.
 */
package ru.cyvatix.screen.searchform

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.landafen.stubserver.StubServer
import com.squareup.otto.Subscribe
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.ottoevents.search.AirportSelectedEvent
import ru.cyvatix.ottoevents.search.CalendarDatesSelectedEvent
import ru.cyvatix.ottoevents.search.PassengersAndTripClassChangedEvent
import ru.cyvatix.screen.airportselector.autocompleteairport.view.SelectAirportFragment
import ru.cyvatix.screen.calendar.view.CalendarPickerFragment
import ru.cyvatix.screen.calendar.view.CalendarPickerView
import ru.cyvatix.screen.searchform.passtripclass.view.PassengersAndTripClassFragment
import ru.cyvatix.screen.searchform.rootsearchform.model.PassengersAndTripClassModel
import ru.cyvatix.ui.activity.MainActivity

/** The search form's three pickers, opened through the app's router: each hands its pick back on the bus and closes. */
@RunWith(RobolectricTestRunner::class)
class SearchFormPickersTest {

    class Recorder {
        val events = mutableListOf<Any>()
        @Subscribe fun airport(event: AirportSelectedEvent) { events += event }
        @Subscribe fun dates(event: CalendarDatesSelectedEvent) { events += event }
        @Subscribe fun passengers(event: PassengersAndTripClassChangedEvent) { events += event }
    }

    private lateinit var activity: MainActivity
    private val recorder = Recorder()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Registration happens after the activity is built, so only events posted after that point
        // are recorded.
        BusProvider.getInstance().register(recorder)
        idle()
    }

    @After
    fun tearDown() {
        BusProvider.getInstance().unregister(recorder)
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
    }

    /**
     * Runs the queued main-looper tasks first and then any fragment transactions they committed.
     * Opening and closing pickers needs both steps.
     */
    private fun idle() {
        ShadowLooper.idleMainLooper()
        activity.supportFragmentManager.executePendingTransactions()
    }

    /**
     * Gives today plus plusDays as yyyy-MM-dd. Locale.US keeps the digits ASCII so the date can be
     * parsed back.
     */
    private fun day(plusDays: Int): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, plusDays) }.time)

    @Test
    fun `the origin picker lists the places service's cities for the query and hands the chosen one back`() {
        // Port 0 lets the OS choose a free port.
        val server = StubServer(port = 0).start()
        try {
            // Sends the places request to the server's host and port, with the scheme and the
            // trailing slash stripped.
            MockHostParams.hostsMap = mapOf("places.flights.example/v2/places.json" to server.url.removePrefix("http://").trimEnd('/'))
            MockHostParams.shouldMockHost = true
            // The request code 302 is expected to come back unchanged in the event.
            val picker = SelectAirportFragment.newInstance(302, arrayOf("airport", "city"), "AYT")
            activity.appRouter.openOverlay(picker)
            idle()
            picker.requireView().findViewById<EditText>(R.id.etAirportQuery).setText("Mosc")
            val list = picker.requireView().findViewById<RecyclerView>(R.id.rvAirports)
            // Polls up to 100 times, 50 ms each, because the places response arrives off the main
            // thread.
            repeat(100) { if (list.adapter!!.itemCount == 0) { Thread.sleep(50); idle() } }
            // A RecyclerView creates view holders only after measure and layout. Without these two
            // calls, the position lookup below would return null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)

            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            idle()

            // single() fails if no event was posted or if more than one was.
            val event = recorder.events.single() as AirportSelectedEvent
            assertEquals(302, event.requestCode)
            assertEquals("MOW" to "city", event.place.code to event.place.type)
            // A null current overlay shows that the picker closed itself.
            assertNull(activity.appRouter.currentOverlay())
        } finally {
            server.stop()
        }
    }

    @Test
    fun `a new departure hands back the dates under the request code, moving a return that would precede it`() {
        // The calendar was given day 12, and the tag "simple" is passed last. Selecting day 15 is
        // expected to report day 15 for both dates under that tag.
        val calendar = CalendarPickerFragment.newInstance(0, null, day(12), false, false, day(10), listOf(day(10), day(12)), "simple")
        activity.appRouter.openOverlay(calendar)
        idle()

        calendar.requireView().findViewById<CalendarPickerView>(R.id.calendarPickerView)
            .selectDate(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day(15))!!)
        idle()

        assertEquals(listOf(CalendarDatesSelectedEvent("simple", day(15), day(15))), recorder.events)
        assertNull(activity.appRouter.currentOverlay())
    }

    @Test
    fun `the return calendar offers no day before the departure and one way drops the return`() {
        // This calendar is created with 1 and a departure of day 10.
        val calendar = CalendarPickerFragment.newInstance(1, day(10), day(12), false, false, day(10), listOf(day(10), day(12)), "simple")
        activity.appRouter.openOverlay(calendar)
        idle()
        val view = calendar.requireView()

        // Day 9 comes before the departure. Selecting it is expected to post nothing, so the only
        // event comes from the one-way button: departure day 10 and a null return.
        view.findViewById<CalendarPickerView>(R.id.calendarPickerView).selectDate(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day(9))!!)
        view.findViewById<View>(R.id.btnSelectOneWay).performClick()
        idle()

        assertEquals(listOf(CalendarDatesSelectedEvent("simple", day(10), null)), recorder.events)
    }

    @Test
    fun `the passengers sheet hands back the counted passengers and the trip class`() {
        // Starts with 1 adult, no children, no infants and class "Y".
        val sheet = PassengersAndTripClassFragment.create(PassengersAndTripClassModel(Passengers(1, 0, 0), "Y"))
        activity.appRouter.openModalBottomSheet(sheet, "Passengers")
        idle()
        val view = sheet.requireView()

        // Adults go from 1 to 2 and infants from 0 to 1. Decrementing children at 0 is expected to
        // leave 0. Choosing business is expected to give trip class "C", hence 2, 0, 1, "C".
        view.findViewById<View>(R.id.adultsCountView).findViewById<View>(R.id.btnIncrement).performClick()
        view.findViewById<View>(R.id.infantsCountView).findViewById<View>(R.id.btnIncrement).performClick()
        view.findViewById<View>(R.id.childrenCountView).findViewById<View>(R.id.btnDecrement).performClick()
        view.findViewById<View>(R.id.rbBusiness).performClick()
        view.findViewById<View>(R.id.btnPassengersDone).performClick()
        idle()

        val event = recorder.events.single() as PassengersAndTripClassChangedEvent
        assertEquals(listOf(2, 0, 1, "C"), with(event) { listOf(passengers.adults, passengers.children, passengers.infants, tripClass) })
        // isAdded being false shows that Done dismissed the sheet.
        assertFalse(sheet.isAdded)
    }
}
