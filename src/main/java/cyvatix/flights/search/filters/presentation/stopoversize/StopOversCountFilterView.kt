/*
 * A single-thumb bar for stop-over counts that leaves all filter logic to its owner. The owner's
 * listener receives the bar callbacks. setBoundaryRange places one dot per whole number in the
 * range, and setSelectedRange passes ints on to the base class's Double overload.
 */
package cyvatix.flights.search.filters.presentation.stopoversize

import android.content.Context
import android.util.AttributeSet
import com.ixdelia.ui.rangeseekbar.RangeSeekBar
import com.ixdelia.ui.rangeseekbar.adapter.CircleDotAdapter
import cyvatix.flights.search.filters.presentation.common.RangeBarFilterView

/** The stop-overs row: one thumb setting the most stop-overs, a dot per count between the boundaries. */
class StopOversCountFilterView(context: Context, attrs: AttributeSet? = null) : RangeBarFilterView(context, attrs) {

    init {
        setSingleThumb(true)
    }

    fun setListener(listener: RangeSeekBar.OnRangeSeekBarChangeListener) {
        setOnRangeChangedListener(listener)
    }

    fun setBoundaryRange(start: Int, endInclusive: Int) {
        // Example: 0..2 gives dots at 0, 1 and 2; a range with start greater than endInclusive
        // gives no dots.
        setDotAdapter(CircleDotAdapter(context, (start..endInclusive).map { CircleDotAdapter.Dot(it.toFloat()) }))
    }

    fun setSelectedRange(start: Int, endInclusive: Int) {
        setSelectedRange(start.toDouble(), endInclusive.toDouble())
    }
}
