package com.calbelor.ui.screen.filters

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calbelor.core.R
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.dependencies.filtersDependencies
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.CalendarData
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import com.landafen.stubserver.StubServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.LocalDate
import ru.cyvatix.ui.activity.MainActivity

/** The hotels filters screen, opened in the app's activity over a finished hotel search on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FiltersScreenFromStartTest {

    private val server = StubServer().start()
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val hotels by lazy { CoreFiltersComponent.get().filtersRepository().filteredAndSortedHotelsStream.test() }

    @After
    fun tearDown() = server.stop()

    private fun idle() {
        ShadowLooper.idleMainLooper()
        activity.supportFragmentManager.executePendingTransactions()
    }

    /** Searches New York's hotels to the end, then opens the filters screen through the app's router. */
    private fun openFilters(): View {
        CoreDeveloperComponent.get().developerPreferences().hotelsHost.set(server.url)
        idle()
        val sdk = CalbelorSdkComponent.get()
        val params = sdk.searchPreferences().searchParams.copy(calendarData = CalendarData(LocalDate.of(2027, 5, 10), LocalDate.of(2027, 5, 12)))
        val search = sdk.searchRepository().searchStream.filter { it.initialData.searchParams == params }
            .takeUntil { it is Search.Error || (it as? Search.Results)?.isFinished == true }.test()
        sdk.searchRepository().startSearch(params)
        search.awaitTerminalEvent(20, TimeUnit.SECONDS)
        hotels.awaitCount(1)
        activity.appRouter.openOverlay(FiltersFragment.create(filtersDependencies()), animated = false)
        idle()
        return (activity.appRouter.currentOverlay() as FiltersFragment).requireView()
    }

    private fun View.drag(fromX: Float, toX: Float) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX).forEach { (action, x) ->
            dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, height / 2f, 0))
        }
        idle()
    }

    @Test
    fun `the reviews-count slider's lower thumb dragged to the middle keeps the hotels with at least 1,073 reviews`() {
        val screen = openFilters()
        val seekBar = screen.findViewById<OldRangeSeekBar>(R.id.seekBar)
        assertEquals("45\u00A0–\u00A02,100", screen.findViewById<TextView>(R.id.labelView).text.toString())

        seekBar.drag(0f, seekBar.width / 2f)
        assertEquals("1,073\u00A0–\u00A02,100", screen.findViewById<TextView>(R.id.labelView).text.toString())
        assertEquals(listOf(101, 104), hotels.values().last().map { it.hotel.id })
    }

    @Test
    fun `the distance slider dragged to the middle keeps the hotels within 3,1 km of New York's centre`() {
        val screen = openFilters()
        val seekBar = screen.findViewById<SeekBar>(R.id.distanceSeekBar)
        assertEquals("Up to 6.2\u00A0km", screen.findViewById<TextView>(R.id.distanceLabel).text.toString())

        seekBar.drag(0f, seekBar.width / 2f)
        assertEquals("Up to 3.1\u00A0km", screen.findViewById<TextView>(R.id.distanceLabel).text.toString())
        assertEquals(listOf(101, 103), hotels.values().last().map { it.hotel.id }.sorted())
    }

    @Test
    fun `the screen shows how many hotels pass, sorts them by rating, its 4-star button keeps the Hudson Park, and Apply closes it`() {
        val screen = openFilters()
        val apply = screen.findViewById<TextView>(R.id.applyButton)
        assertEquals("Show hotels: 4", apply.text.toString())

        val sortValue = screen.findViewById<TextView>(R.id.valueView)
        (sortValue.parent as View).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        idle()
        assertEquals("Rating", sortValue.text.toString())
        assertEquals(listOf(104, 101, 102, 103), hotels.values().last().map { it.hotel.id })

        screen.findViewById<ViewGroup>(R.id.starsContainer).getChildAt(3).performClick()
        idle()
        assertEquals(listOf(101), hotels.values().last().map { it.hotel.id })
        assertEquals("Show hotels: 1", apply.text.toString())

        apply.performClick()
        idle()
        assertEquals(null, activity.appRouter.currentOverlay())
    }
}
