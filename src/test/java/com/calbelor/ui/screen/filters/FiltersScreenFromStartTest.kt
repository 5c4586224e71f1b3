/*
 * Drives MainActivity under Robolectric through the Hotels tab against a StubServer. The helpers
 * chain openHotelsTab, which points the hotels host at the server and sets the stay, then search,
 * which taps Search and waits for the search's end, then openFilters, which opens the filters
 * overlay from the results. Each test instance starts its own server. The activity and an observer
 * of the filtered and sorted hotels are lazy and shared by the helpers and the asserts; that
 * observer's last list is the current filter result. idle flushes the main looper and fragment
 * transactions after each UI action, idleUntil polls for slower work, and some tests stop the
 * server to make network calls fail.
 */
package com.calbelor.ui.screen.filters

import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import com.calbelor.core.R
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.favorites.di.CoreFavoritesComponent
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.filters.filter.PriceFilter
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.ui.screen.filters.chain.choice.ChainsPickerFragment
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerFragment
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerFragment
import com.calbelor.ui.screen.filters.name.picker.HotelNamePickerFragment
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmFragment
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.google.android.gms.maps.MapView
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import com.landafen.stubserver.StubServer
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.LocalDate
import ru.cyvatix.screen.calendar.view.CalendarPickerView
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.navigation.BottomBar

/** The Hotels tab: its search form, the results of its search on the stand-in server, their filters screen and a hotel's screen. */
@RunWith(RobolectricTestRunner::class)
class FiltersScreenFromStartTest {

    private val server = StubServer().start()
    /**
     * Lazy, so a test that starts with openHotelsTab sets the host and the stay's dates before the
     * activity is built.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    /**
     * Subscribes on first use, inside search, and keeps every list the filters emit;
     * values().last() is the current result.
     */
    private val hotels by lazy { CoreFiltersComponent.get().filtersRepository().filteredAndSortedHotelsStream.test() }

    @After
    fun tearDown() = server.stop()

    private fun idle() {
        ShadowLooper.idleMainLooper()
        // Looper tasks can commit fragment transactions, so both are flushed before the next
        // screen is read as the current one.
        activity.supportFragmentManager.executePendingTransactions()
    }

    /** Searches New York's hotels from the Hotels tab's [form] to the end; the results' Filters opens the filters screen. */
    private fun openFilters(form: View = openHotelsTab()): View {
        search(form)
        // After search the results screen is current, and its filtersButton opens the filters as
        // an overlay.
        activity.appRouter.currentScreen()!!.requireView().findViewById<View>(R.id.filtersButton).performClick()
        idle()
        // The cast fails the test if the overlay is not the filters screen.
        return (activity.appRouter.currentOverlay() as FiltersFragment).requireView()
    }

    /** Opens the Hotels tab on the stand-in, with May 10 to 12, 2027 as the next search's dates, and returns its form. */
    private fun openHotelsTab(): View {
        // Set before the tab opens, so its searches go to this test's server.
        CoreDeveloperComponent.get().developerPreferences().hotelsHost.set(server.url)
        val preferences = CalbelorSdkComponent.get().searchPreferences()
        // A two-nights stay; the prices the tests read are per night of it.
        preferences.searchParams = preferences.searchParams.copy(calendarData = CalendarData(LocalDate.of(2027, 5, 10), LocalDate.of(2027, 5, 12)))
        activity.findViewById<BottomBar>(ru.cyvatix.base.R.id.bottomBar).selectedItemId = ru.cyvatix.base.R.id.bb_hotels_tab
        idle()
        return activity.appRouter.currentScreen()!!.requireView()
    }

    /** Taps Search on the Hotels tab's [form] and waits for the search's end; returns the results screen. */
    private fun search(form: View = openHotelsTab()): View {
        // skip(1) drops the first item this subscriber receives, and takeUntil completes on an
        // error or on the finished results. The subscription is made before the tap, so none of
        // this search's states are missed.
        val search = CalbelorSdkComponent.get().searchRepository().searchStream.skip(1)
            .takeUntil { it is Search.Error || (it as? Search.Results)?.isFinished == true }.test()
        form.findViewById<View>(R.id.searchButton).performClick()
        // The wait doesn't fail on a timeout; the asserts after the helper do.
        search.awaitTerminalEvent(20, TimeUnit.SECONDS)
        // Waits until the filters have emitted at least one list; this first touch of hotels also
        // starts that subscription.
        hotels.awaitCount(1)
        idle()
        return activity.appRouter.currentScreen()!!.requireView()
    }

    @Test
    fun `the Hotels tab's form shows the next search and its Search lists New York's hotels`() {
        val form = openHotelsTab()
        assertEquals("New York", form.findViewById<TextView>(R.id.destinationText).text.toString())
        // The form shows the dates set in openHotelsTab.
        assertEquals("Check-in: Mon, 10 May", form.findViewById<TextView>(R.id.checkInText).text.toString())
        assertEquals("2 guests", form.findViewById<TextView>(R.id.guestsText).text.toString())

        val results = search()
        assertEquals("Hotels in New York", results.findViewById<TextView>(R.id.resultsTitle).text.toString())
        assertEquals(View.GONE, results.findViewById<View>(R.id.searchProgress).visibility)
        val list = results.findViewById<RecyclerView>(R.id.hotelsList)
        // The server returns four hotels for the city.
        assertEquals(4, list.adapter!!.itemCount)
        val first = list.getChildAt(0)
        assertEquals("Hudson Park Hotel", first.findViewById<TextView>(android.R.id.text1).text.toString())
        // Four stars and the cheapest offer per night: $180 a night at one gate, less 5% at
        // another, is $171.
        assertEquals("★★★★  $171", first.findViewById<TextView>(android.R.id.text2).text.toString())
    }

    @Test
    fun `the form's dates and guests pickers set the next search's stay and guests`() {
        // Looked up on each call, so it reads whichever screen is current after a picker closes.
        fun form() = activity.appRouter.currentScreen()!!.requireView()
        (openHotelsTab().findViewById<View>(R.id.checkInText).parent as View).performClick()
        idle()
        val calendar = activity.appRouter.currentScreen()!!.requireView().findViewById<CalendarPickerView>(R.id.datesCalendar)
        // GregorianCalendar months start at 0, hence month - 1.
        fun day(day: Int, month: Int) = GregorianCalendar(2027, month - 1, day).time
        calendar.selectDate(day(20, 5))
        // A check-out 36 nights after check-in is over the 31-night limit, so the toast shows. The
        // check-in stays selected, and the next date ends the stay.
        calendar.selectDate(day(25, 6))
        assertEquals("A stay can't be longer than 31 nights", ShadowToast.getTextOfLatestToast())
        calendar.selectDate(day(23, 5))
        idle()
        // Thursday to Sunday is three nights.
        assertEquals(listOf("Check-in: Thu, 20 May", "Check-out: Sun, 23 May"), listOf(R.id.checkInText, R.id.checkOutText).map { form().findViewById<TextView>(it).text.toString() })

        (form().findViewById<View>(R.id.guestsText).parent as View).performClick()
        idle()
        val guests = activity.appRouter.currentScreen()!!.requireView()
        // One more adult makes three.
        guests.findViewById<View>(R.id.adultsRow).findViewById<View>(R.id.plusButton).performClick()
        guests.findViewById<View>(R.id.kidsRow).findViewById<View>(R.id.plusButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 5, 5)
        // The kids' plus opens a dialog, and the item picked at position 5 shows as 5 on the kids
        // row.
        assertEquals("5", guests.findViewById<View>(R.id.kidsRow).findViewById<TextView>(R.id.guestsSubtitle).text.toString())
        guests.findViewById<View>(R.id.applyBtn).performClick()
        idle()
        // Three adults and one kid make four guests.
        assertEquals("4 guests", form().findViewById<TextView>(R.id.guestsText).text.toString())

        // Four guests fit only the Hudson Park's Family Suite: $320 on Thursday and 15% more on Friday and Saturday, 5% off at
        // RoomDeal, $1,003.20 for the stay, and $334 a night.
        val first = search(form()).findViewById<RecyclerView>(R.id.hotelsList).getChildAt(0)
        // 320 + 368 + 368 = 1,056 for the three nights. 5% off gives 1,003.20, and divided over
        // three nights that is 334.40, shown as $334.
        assertEquals("★★★★  $334", first.findViewById<TextView>(android.R.id.text2).text.toString())
    }

    @Test
    fun `the results' map marks the hotels by price, clustered while close, and the city's airports, and a picked hotel's card opens it, unless a tap on the map dropped it`() {
        search().findViewById<View>(R.id.mapButton).performClick()
        idle()
        val map = activity.appRouter.currentOverlay()!!.requireView()
        // Reads the markers layer's children in order; all of them are TextViews.
        fun markers() = map.findViewById<ViewGroup>(R.id.markersLayer).let { layer -> (0 until layer.childCount).map { layer.getChildAt(it) as TextView } }
        fun texts() = markers().map { it.text.toString() }
        // Times Square is a sight, not an airport; the hotels with and without a room for two cluster apart.
        assertEquals(listOf("City centre", "John F. Kennedy International Airport", "LaGuardia Airport", "2", "2"), texts())
        // Tapping the first cluster spreads it out.
        markers()[3].performClick()
        idle()
        // After the three points come two prices and the names of the two hotels without a price.
        assertEquals(listOf("$171", "$133", "Midtown Single Inn", "Battery View"), texts().drop(3))
        val card = map.findViewById<TextView>(R.id.selectedHotel)
        // Spreading a cluster picks no hotel, so the card stays hidden.
        assertEquals(View.GONE, card.visibility)
        markers()[3].performClick()
        idle()
        // Index 3 is now the $171 hotel's marker, so tapping it fills the card with the hotel's
        // name and price.
        assertEquals("Hudson Park Hotel · $171", card.text.toString())
        // A tap on the map away from the markers drops the picked hotel.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { map.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 5f, 5f, 0)) }
        idle()
        assertEquals(View.GONE, card.visibility)
        markers()[3].performClick()
        idle()
        // The card opens the picked hotel's screen as an overlay.
        card.performClick()
        idle()
        assertEquals("Hudson Park Hotel", (activity.appRouter.currentOverlay() as HotelFragment).requireView().findViewById<TextView>(R.id.hotelName).text.toString())
    }

    @Test
    fun `a tapped hotel shows its best offer, whose free cancellation chip swaps it, and Book confirms it and opens the gate's page`() {
        val results = search()
        results.findViewById<RecyclerView>(R.id.hotelsList).getChildAt(0).performClick()
        idle()
        val screen = (activity.appRouter.currentOverlay() as HotelFragment).requireView()
        val title = { screen.findViewById<TextView>(R.id.bestOfferTitle)?.text?.toString() }
        // The best offer is shown only once its data is ready, so the looper is run until the
        // title view exists.
        idleUntil { title() != null }
        assertEquals("Hudson Park Hotel", screen.findViewById<TextView>(R.id.hotelName).text.toString())
        // The cheapest of the stay's offers, per night of the two.
        assertEquals("Standard Queen · RoomDeal", title())
        // The stay's cheapest offer is shown per night: $342 for the two nights is $171 a night.
        assertEquals("$171 per night", screen.findViewById<TextView>(R.id.bestOfferPrice).text.toString())
        assertEquals(
            "Breakfast included · Pay now · Free Wi-Fi · Double bed",
            screen.findViewById<TextView>(R.id.bestOfferOptions).text.toString()
        )
        // Below the banner, the address shows once the segments are scrolled down to it (HotelSegmentsFromStartTest reads the rest).
        screen.findViewById<RecyclerView>(R.id.hotelSegments).apply {
            // RecyclerView binds rows only during layout. After the scroll, the list is measured
            // at its current size and laid out in place so the address row is bound.
            scrollToPosition(2)
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
        val book = screen.findViewById<TextView>(R.id.mainActionButton)
        // Book shows the best offer's per-night price.
        assertEquals("Book for $171", book.text.toString())

        // The address is copied, and the hotel shared with its best offer's page.
        screen.findViewById<View>(R.id.hotelAddress).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The address click copies it as the clipboard's first item.
        assertEquals("356 W 58th St", clipboard.primaryClip!!.getItemAt(0).text.toString())
        screen.findViewById<View>(R.id.shareButton).performClick()
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does. Its text
        // holds the name, the address and the best offer's room link with the stay's dates and
        // guest count.
        assertEquals(
            "Hudson Park Hotel\n356 W 58th St\n" +
                "https://roomdeal.example/hotels/101/rooms/1011?checkIn=2027-05-10&checkOut=2027-05-12&guests=2",
            shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        )

        // The favorite switch adds the hotel to the account's favorites, beside the Bowery Lofts, and drops it again
        // once the user confirms it; a cancelled dialog keeps it.
        val favorites = CoreFavoritesComponent.get().favoritesRepository()
        val favorite = screen.findViewById<CheckBox>(R.id.favoriteButton)
        favorite.performClick()
        // The switch saves through the favorites repository, so the looper is run until the
        // repository reports the hotel.
        idleUntil { favorites.isFavorite(101) }
        // Hotel 102 was a favorite before the click, and the switch now shows checked.
        assertEquals(listOf(true, true, true), listOf(favorites.isFavorite(101), favorites.isFavorite(102), favorite.isChecked))
        // Unchecking asks first: a tap on the checked switch opens a confirmation dialog.
        fun removeDialog(): AlertDialog {
            favorite.performClick()
            idle()
            return ShadowDialog.getLatestDialog() as AlertDialog
        }
        val dialog = removeDialog()
        assertEquals("Hudson Park Hotel will no longer be among your favorites.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button keeps the favorite and leaves the switch checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(listOf(true, true), listOf(favorites.isFavorite(101), favorite.isChecked))
        removeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { !favorites.isFavorite(101) }
        // Confirming drops only hotel 101; 102 stays.
        assertEquals(listOf(false, true, false), listOf(favorites.isFavorite(101), favorites.isFavorite(102), favorite.isChecked))

        // The same room and bed at the gate that cancels for free costs $9 a night more; its chip makes it the offer.
        val chip = screen.findViewById<ViewGroup>(R.id.upsaleChips).getChildAt(0) as CheckBox
        // $9 is the gap between the free-cancellation gate's $180 a night and $171.
        assertEquals("Free cancellation +$9", chip.text.toString())
        assertFalse(chip.isChecked)
        chip.performClick()
        // Checking the chip makes the free-cancellation gate's offer the best offer once it is
        // recomputed.
        idleUntil { title() == "Standard Queen · Booking Hub" }
        assertEquals("Book for $180", book.text.toString())
        assertEquals(true, (screen.findViewById<ViewGroup>(R.id.upsaleChips).getChildAt(0) as CheckBox).isChecked)
        book.performClick()
        idle()
        val confirm = (activity.appRouter.currentOverlay() as BookingConfirmFragment).requireView()
        val total = confirm.findViewById<TextView>(R.id.bookingTotal)
        // The total is filled in later, so the looper is run until it is non-empty.
        idleUntil { total.text.isNotEmpty() }
        assertEquals("Hudson Park Hotel  ★★★★\n356 W 58th St", confirm.findViewById<TextView>(R.id.bookingHotel).text.toString())
        // $180 for each of the two nights.
        assertEquals("Total $360.00", total.text.toString())
        assertEquals(
            "2 guests, 2 nights (2 adults)\nCheck-in: Mon, 10 May from 15:00\nCheck-out: Wed, 12 May until 11:00",
            confirm.findViewById<TextView>(R.id.bookingDates).text.toString()
        )
        assertEquals("Free cancellation", confirm.findViewById<TextView>(R.id.bookingFreeCancel).text.toString())
        // Go to gate opens the chosen gate's room link, with the stay's dates and guest count, as
        // the started activity's data.
        confirm.findViewById<View>(R.id.bookingGoToGate).performClick()
        assertEquals(
            "https://booking-hub.example/hotels/101/rooms/1011?checkIn=2027-05-10&checkOut=2027-05-12&guests=2",
            shadowOf(activity).nextStartedActivity.dataString
        )
    }

    @Test
    fun `a favorite switch that fails says so and shows the hotel's real state again`() {
        search().findViewById<RecyclerView>(R.id.hotelsList).getChildAt(0).performClick()
        idle()
        val screen = (activity.appRouter.currentOverlay() as HotelFragment).requireView()
        idleUntil { screen.findViewById<TextView>(R.id.bestOfferTitle) != null }
        // Stopped after the hotel screen has loaded, so only the favorite call fails.
        server.stop()
        val favorite = screen.findViewById<CheckBox>(R.id.favoriteButton)
        favorite.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Couldn't update your favorites", ShadowToast.getTextOfLatestToast())
        // performClick had checked the box; after the failure it shows unchecked again.
        assertFalse(favorite.isChecked)
    }

    /** The names are looked up off the main thread: runs the main looper until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        // At most 100 rounds of 50 ms, about five seconds. On a timeout it returns without failing
        // and leaves the asserts after it to fail.
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun View.drag(fromX: Float, toX: Float) {
        val time = SystemClock.uptimeMillis()
        // All three events share one timestamp. The drag is DOWN at fromX, then MOVE and UP at
        // toX, all at half the view's height.
        listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX).forEach { (action, x) ->
            dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, height / 2f, 0))
        }
        idle()
    }

    @Test
    fun `a search that can't reach the hotels server says so, stops its progress and keeps Filters off`() {
        val form = openHotelsTab()
        // Stopped before the tap, so the search's requests fail.
        server.stop()
        // Completes on the error state.
        val search = CalbelorSdkComponent.get().searchRepository().searchStream.skip(1).takeUntil { it is Search.Error }.test()
        form.findViewById<View>(R.id.searchButton).performClick()
        search.awaitTerminalEvent(20, TimeUnit.SECONDS)
        idle()
        val results = activity.appRouter.currentScreen()!!.requireView()
        assertEquals(
            "The search failed. Check your connection and try again",
            results.findViewById<TextView>(R.id.resultsTitle).text.toString()
        )
        assertEquals(View.GONE, results.findViewById<View>(R.id.searchProgress).visibility)
        // With no results, the Filters button stays disabled.
        assertFalse(results.findViewById<View>(R.id.filtersButton).isEnabled)
    }

    @Test
    fun `the reviews-count slider's lower thumb dragged to the middle keeps the hotels with at least 1,073 reviews`() {
        val screen = openFilters()
        val seekBar = screen.findViewById<OldRangeSeekBar>(R.id.seekBar)
        // The review-count range runs from 45 to 2,100, with no-break spaces around the dash.
        assertEquals("45\u00A0–\u00A02,100", screen.findViewById<TextView>(R.id.labelView).text.toString())

        // Dragging from the left edge to half the width moves the lower thumb to the middle.
        seekBar.drag(0f, seekBar.width / 2f)
        // Halfway is 45 + (2,100 − 45) / 2 = 1,072.5, shown as 1,073.
        assertEquals("1,073\u00A0–\u00A02,100", screen.findViewById<TextView>(R.id.labelView).text.toString())
        // In the order of the current sort.
        assertEquals(listOf(101, 104), hotels.values().last().map { it.hotel.id })
    }

    @Test
    fun `the distance slider dragged to the middle keeps the hotels within 3,1 km of New York's centre`() {
        val screen = openFilters()
        val seekBar = screen.findViewById<SeekBar>(R.id.distanceSeekBar)
        // The slider's maximum is 6.2 km.
        assertEquals("Up to 6.2\u00A0km", screen.findViewById<TextView>(R.id.distanceLabel).text.toString())

        seekBar.drag(0f, seekBar.width / 2f)
        // Halfway is 3.1 km.
        assertEquals("Up to 3.1\u00A0km", screen.findViewById<TextView>(R.id.distanceLabel).text.toString())
        // Sorted, since only which hotels are kept is checked.
        assertEquals(listOf(101, 103), hotels.values().last().map { it.hotel.id }.sorted())
    }

    @Test
    fun `miles chosen in the profile's settings show the distance filter in miles`() {
        activity.findViewById<BottomBar>(ru.cyvatix.base.R.id.bottomBar).selectedItemId = ru.cyvatix.base.R.id.bb_appinfo_tab
        idle()
        // Clicking the unit system row switches to miles before the filters screen is opened.
        activity.findViewById<View>(ru.cyvatix.base.R.id.settingsUnitSystemView).performClick()
        // 6.2 km is about 3.85 mi, shown as 3.8.
        assertEquals("Up to 3.8\u00A0mi", openFilters().findViewById<TextView>(R.id.distanceLabel).text.toString())
    }

    @Test
    fun `the distance row's target picker offers the search's points of interest, and JFK re-measures the distance sort and slider from it`() {
        val screen = openFilters()
        (screen.findViewById<TextView>(R.id.valueView).parent as View).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3)
        idle()
        // The first valueView on the screen is the sort row's. The item at position 3 sorts by
        // distance, giving this order from the city centre.
        assertEquals(listOf(103, 101, 102, 104), hotels.values().last().map { it.hotel.id })
        (screen.findViewById<View>(R.id.distanceSeekBar).parent as View).performClick()
        idle()
        // The distance row opens the target picker as an overlay.
        val picker = (activity.appRouter.currentOverlay() as DistanceTargetPickerFragment).requireView().findViewById<ListView>(R.id.distanceTargetsList)
        assertEquals(
            listOf("City centre", "John F. Kennedy International Airport", "LaGuardia Airport", "Times Square", "Select on map"),
            (0 until picker.adapter.count).map { picker.adapter.getItem(it) }
        )
        // The city centre is the target checked at first.
        assertEquals(0, picker.checkedItemPosition)

        // Picking the first airport closes the picker, and distances are measured from the
        // airport.
        picker.performItemClick(null, 1, 1)
        idle()
        // Back on the filters screen.
        assertEquals(screen, activity.appRouter.currentOverlay()!!.requireView())
        assertEquals(listOf(102, 104, 103, 101), hotels.values().last().map { it.hotel.id })
        // The slider's label and the row's title now follow the new target.
        assertEquals("Up to 22.5\u00A0km", screen.findViewById<TextView>(R.id.distanceLabel).text.toString())
        assertEquals("Distance to John F. Kennedy International Airport", screen.findViewById<TextView>(R.id.distanceTitle).text.toString())
    }

    @Test
    fun `the target picker's map measures the distance sort and slider from the point under its pin`() {
        val screen = openFilters()
        (screen.findViewById<TextView>(R.id.valueView).parent as View).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3)
        (screen.findViewById<View>(R.id.distanceSeekBar).parent as View).performClick()
        idle()
        (activity.appRouter.currentOverlay() as DistanceTargetPickerFragment).requireView().findViewById<ListView>(R.id.distanceTargetsList)
            .performItemClick(null, 4, 4)
        // Position 4, Select on map, opens a map picker with a pin.
        idle()
        val picker = (activity.appRouter.currentOverlay() as LocationPickerFragment).requireView()
        fun nearest() = picker.findViewById<TextView>(R.id.nearestHotelDistance).text.toString()
        // At the start the nearest hotel is 0.2 km from the pin.
        idleUntil { nearest() == "Nearest hotel: 0.2\u00A0km" }
        // Dragging the map up brings the pin south of New York's centre, near Bowery Lofts.
        val map = picker.findViewById<MapView>(R.id.mapView)
        // Drags the map up by 250 px in two steps at x = 100.
        listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 275f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 150f)
            .forEach { (action, y) -> map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0)) }
        // idleUntil waits for the nearest-hotel label to change.
        idleUntil { nearest() == "Nearest hotel: 0.5\u00A0km" }
        assertEquals("Nearest hotel: 0.5\u00A0km", nearest())

        // Apply returns to the filters screen, with distances measured from the point under the
        // pin.
        picker.findViewById<View>(R.id.applyBtn).performClick()
        idle()
        assertEquals(screen, activity.appRouter.currentOverlay()!!.requireView())
        assertEquals(listOf(102, 104, 103, 101), hotels.values().last().map { it.hotel.id })
        // The slider's range follows the new target.
        assertEquals("Up to 5.0\u00A0km", screen.findViewById<TextView>(R.id.distanceLabel).text.toString())
    }

    @Test
    fun `the screen shows how many hotels pass, sorts them by rating, its 4-star button keeps the Hudson Park, and Apply closes it over the one hotel's results`() {
        val screen = openFilters()
        val apply = screen.findViewById<TextView>(R.id.applyButton)
        // All four hotels pass before any filter is set.
        assertEquals("Show hotels: 4", apply.text.toString())

        val sortValue = screen.findViewById<TextView>(R.id.valueView)
        (sortValue.parent as View).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        idle()
        // Position 2 in the sort dialog is the rating sort.
        assertEquals("Rating", sortValue.text.toString())
        assertEquals(listOf(104, 101, 102, 103), hotels.values().last().map { it.hotel.id })

        // The star button at index 3 keeps only hotel 101.
        screen.findViewById<ViewGroup>(R.id.starsContainer).getChildAt(3).performClick()
        idle()
        assertEquals(listOf(101), hotels.values().last().map { it.hotel.id })
        assertEquals("Show hotels: 1", apply.text.toString())

        // Apply closes the overlay, and the results list shows the one hotel left.
        apply.performClick()
        idle()
        assertEquals(null, activity.appRouter.currentOverlay())
        assertEquals(1, activity.appRouter.currentScreen()!!.requireView().findViewById<RecyclerView>(R.id.hotelsList).adapter!!.itemCount)
    }

    @Test
    fun `filters that keep no hotel leave the results' Filters on, to open the filters screen again`() {
        val screen = openFilters()
        // row finds the filters row by its title text.
        screen.row("Hotel name").performClick()
        idle()
        (activity.appRouter.currentOverlay() as HotelNamePickerFragment).requireView().findViewById<EditText>(R.id.hotelNameQuery).setText("Plaza")
        // No hotel name holds "Plaza", so the filtered list becomes empty.
        idleUntil { hotels.values().last().isEmpty() }
        // back closes the name picker and returns to the filters screen.
        activity.appRouter.back()
        idle()
        assertEquals(emptyList<Any>(), hotels.values().last())
        screen.findViewById<View>(R.id.applyButton).performClick()
        idle()

        val filters = activity.appRouter.currentScreen()!!.requireView().findViewById<View>(R.id.filtersButton)
        // Filters stays enabled when nothing passes, so the filters screen can be opened again.
        assertTrue(filters.isEnabled)
        filters.performClick()
        idle()
        assertTrue(activity.appRouter.currentOverlay() is FiltersFragment)
    }

    @Test
    fun `the stars applied on one search are offered by the next search's restore row, whose tap sets them again`() {
        val screen = openFilters()
        screen.findViewById<ViewGroup>(R.id.starsContainer).getChildAt(3).performClick()
        screen.findViewById<View>(R.id.applyButton).performClick()
        idle()
        // Back from the results returns to the form, from which openFilters starts the next
        // search.
        activity.appRouter.back()
        idle()

        // The restore row is the first child of the filters container.
        val restore = openFilters(activity.appRouter.currentScreen()!!.requireView()).findViewById<ViewGroup>(R.id.filtersContainer).getChildAt(0)
        // It shows once it has the stars applied on the earlier search.
        idleUntil { restore.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, restore.visibility)
        // The new search starts with no stars applied, so all four hotels pass.
        assertEquals(4, hotels.values().last().size)
        // Tapping the row applies the earlier stars and hides the row.
        restore.performClick()
        idleUntil { restore.visibility == View.GONE }
        assertEquals(listOf(101), hotels.values().last().map { it.hotel.id })
        assertEquals(View.GONE, restore.visibility)
    }

    /** The filters screen's row whose title is [title]. */
    private fun View.row(title: String): View {
        // single() fails the test when no row, or more than one row, has the title.
        val rows = findViewById<ViewGroup>(R.id.filtersContainer)
        return (0 until rows.childCount).map(rows::getChildAt)
            .single { it.findViewById<TextView>(R.id.titleView)?.text?.toString() == title }
    }

    @Test
    fun `the later gates join the agencies row and the price range, and a price range set before them stays`() {
        // Fetched before the search, so the subscription below is in place when results first
        // arrive.
        val repository = CoreFiltersComponent.get().filtersRepository()
        // The first gate's (Booking Hub's) offers cost $360 to $640; the user keeps those up to $400.
        CalbelorSdkComponent.get().searchRepository().searchStream.filter { it is Search.Results && it.hotels.isNotEmpty() }.firstElement()
            .subscribe { checkNotNull(repository.filters).priceFilter.params = PriceFilter.Params(360.0..400.0) }
        // The subscription above fires on the first results with hotels, before the later gates
        // answer, and sets the price range at that point.
        openFilters().row("Agencies").performClick()
        val agencies = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
        // All three gates are listed once the search has finished.
        assertEquals(listOf("Booking Hub", "RoomDeal", "StayNow"), (0 until agencies.count).map { agencies.getItem(it) })
        val price = checkNotNull(repository.filters).priceFilter
        // The available range grows past the first gate's $360–640 as the other gates' prices
        // arrive, while the range set earlier is kept.
        assertEquals(listOf(266.0..691.2, 360.0..400.0), listOf(price.availablePriceRange, price.params?.priceRange))
    }

    @Test
    fun `the chains row opens the chains picker, whose Hudson Group keeps the Hudson Park, and back shows the chain on the row`() {
        val screen = openFilters()
        val chains = screen.row("Chains")
        // With no chain picked, the row shows "Any".
        assertEquals("Any", chains.findViewById<TextView>(R.id.valueView).text.toString())
        chains.performClick()
        idle()
        val picker = (activity.appRouter.currentOverlay() as ChainsPickerFragment).requireView().findViewById<ListView>(R.id.chainsList)
        // The first chain in the list is the one hotel 101 belongs to.
        assertEquals("Hudson Group", picker.adapter.getItem(0))

        // Passing the row's view checks that item in the ListView.
        picker.performItemClick(picker.getChildAt(0), 0, 0)
        idle()
        assertEquals(true, picker.isItemChecked(0))
        assertEquals(listOf(101), hotels.values().last().map { it.hotel.id })

        activity.appRouter.back()
        idle()
        // After back, the row's value shows the picked chain.
        assertEquals("Hudson Group", chains.findViewById<TextView>(R.id.valueView).text.toString())
    }

    @Test
    fun `the hotel name picker lists the names that hold the typed text, in any case, keeps their hotels, and a tapped name becomes the text`() {
        val screen = openFilters()
        val row = screen.row("Hotel name")
        row.performClick()
        idle()
        val picker = (activity.appRouter.currentOverlay() as HotelNamePickerFragment).requireView()
        val names = picker.findViewById<ListView>(R.id.hotelNamesList)
        fun shown() = (0 until (names.adapter?.count ?: 0)).map { names.adapter.getItem(it) }
        idleUntil { shown().isNotEmpty() }
        // With no query, every name is listed in alphabetical order.
        assertEquals(listOf("Battery View", "Bowery Lofts", "Hudson Park Hotel", "Midtown Single Inn"), shown())

        // The leading spaces are dropped and case is ignored: "O" matches the three names that
        // contain an o and not the one without.
        picker.findViewById<EditText>(R.id.hotelNameQuery).setText("  O")
        idleUntil { shown().size == 3 }
        assertEquals(listOf("Bowery Lofts", "Hudson Park Hotel", "Midtown Single Inn"), shown())
        // The hotels filter follows the query and keeps 101, 102 and 103.
        assertEquals(listOf(101, 102, 103), hotels.values().last().map { it.hotel.id }.sorted())

        // Tapping the first name puts it in the query, which narrows the list to that one name and
        // to hotel 102.
        names.performItemClick(null, 0, 0)
        idleUntil { shown().size == 1 }
        assertEquals("Bowery Lofts", picker.findViewById<EditText>(R.id.hotelNameQuery).text.toString())
        assertEquals(listOf(102), hotels.values().last().map { it.hotel.id })

        activity.appRouter.back()
        idle()
        // After back, the row shows the picked name.
        assertEquals("Bowery Lofts", row.findViewById<TextView>(R.id.valueView).text.toString())
    }
}
