/*
 * Binds one departure-time row for leg index 1 over a filter whose full range is 07:00:30 to
 * 18:00. It drives the row's onValuesChanged directly with thumb values in minutes. A listener
 * plays the presenter's part: it records each leg and range it is given, and writes the range into
 * the filter. The test checks the range, the row's label, and the filter's enabled state.
 */
package cyvatix.flights.search.filters.presentation.departuretime

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.ixdelia.ui.rangeseekbar.RangeSeekBar
import cyvatix.common.filters.base.FilterWithParams
import cyvatix.flights.search.filters.presentation.FiltersListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.LocalTime
import ru.cyvatix.base.R

/** A leg's departure-time row: what its bar's thumbs give the screen's presenter. */
@RunWith(RobolectricTestRunner::class)
class DepartureTimeFilterDelegateTest {

    /** Departure times of a leg, from 07:00:30 (seconds and all) to 18:00. */
    private class TimesFilter : FilterWithParams<LocalTime, ClosedRange<LocalTime>>(LocalTime.of(7, 0, 30)..LocalTime.of(18, 0)) {
        /**
         * A time passes when it lies within the current params.
         */
        override fun passes(item: LocalTime): Boolean = item in params!!
    }

    @Test
    fun `the thumbs give the leg's times in minutes, a thumb at or past an end standing for that end exactly`() {
        val selected = mutableListOf<Pair<Int, ClosedRange<LocalTime>>>()
        // Records each leg and range the row reports, then sets the range on the filter as the
        // screen's presenter would.
        val listener = object : DepartureTimeFilterView.Listener {
            override fun onDepartureTimeSelected(item: FiltersListItem.DepartureTimeFilterItem, range: ClosedRange<LocalTime>) {
                selected += item.segmentIndex to range
                item.filter.params = range
            }
        }
        val filter = TimesFilter()
        val context = RuntimeEnvironment.getApplication()
        // The list is measured and laid out so that the adapter creates and binds the row.
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ListDelegationAdapter<List<FiltersListItem>>(DepartureTimeFilterDelegate(listener)).apply {
                items = listOf(FiltersListItem.DepartureTimeFilterItem(filter, 1))
            }
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        val row = list.getChildAt(0) as DepartureTimeFilterView
        val bar = row.findViewById<RangeSeekBar>(R.id.rangeBar)
        ShadowLooper.idleMainLooper()
        // The label shows whole minutes, so the 07:00:30 lower end reads 07:00.
        assertEquals("07:00 – 18:00", row.findViewById<TextView>(R.id.tvValues).text.toString())

        // 420 minutes is 07:00, which lies at or below the lower end of 420.5 minutes, so it
        // stands for 07:00:30 exactly. 600.4 minutes comes back as 600, which is 10:00.
        row.onValuesChanged(bar, 420f, 600.4f)
        ShadowLooper.idleMainLooper()
        assertEquals(1 to LocalTime.of(7, 0, 30)..LocalTime.of(10, 0), selected.last())
        assertEquals("07:00 – 10:00", row.findViewById<TextView>(R.id.tvValues).text.toString())
        // 11:00 falls beyond the new 10:00 upper end.
        assertFalse(filter.isPassed(LocalTime.of(11, 0)))

        // 0 and 2000 lie past both ends, so the range is the full one again. The filter then
        // reports itself disabled.
        row.onValuesChanged(bar, 0f, 2000f)
        assertEquals(1 to LocalTime.of(7, 0, 30)..LocalTime.of(18, 0), selected.last())
        assertFalse(filter.isEnabled)
    }
}
