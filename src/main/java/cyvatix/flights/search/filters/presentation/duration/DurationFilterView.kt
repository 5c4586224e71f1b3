/*
 * A two-thumb row over a filter whose params are a Duration range, with bar values in whole
 * minutes. setFilter subscribes to the filter and redraws the row on each emission. Dragging
 * refreshes only the label. Releasing the thumbs clamps them into the initial bounds and writes
 * the range straight into filter.params, with no listener in between. The title defaults to travel
 * time; the stop-over delegate reuses this view and replaces the title.
 */
package cyvatix.flights.search.filters.presentation.duration

import android.content.Context
import android.util.AttributeSet
import com.ixdelia.ui.rangeseekbar.RangeSeekBar
import com.ixdelia.ui.rangeseekbar.adapter.CircleDotAdapter
import cyvatix.common.filters.base.Filter
import cyvatix.common.filters.base.FilterWithParams
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import cyvatix.flights.search.filters.presentation.common.RangeBarFilterView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlin.math.roundToLong
import org.threeten.bp.Duration
import timber.log.Timber

/**
 * The travel-time row: two thumbs set the shortest and the longest travel time, in minutes on the bar.
 * The stop-over length row is the same view over its own filter, under its own title.
 */
class DurationFilterView(context: Context, attrs: AttributeSet? = null) :
    RangeBarFilterView(context, attrs), RangeSeekBar.OnRangeSeekBarChangeListener {

    /**
     * Null until setFilter; until then each bar callback returns early.
     */
    private var filter: FilterWithParams<*, ClosedRange<Duration>>? = null
    private var disposable: Disposable = Disposables.empty()

    init {
        setSingleThumb(false)
        setOnRangeChangedListener(this)
        setTitle(resources.getString(R.string.filters_title_flights_duration))
    }

    /**
     * Shortcut for travel-time items, which carry their filter in item.filter.
     */
    fun setData(item: FiltersListItem.DurationFilterItem) = setFilter(item.filter)

    fun setFilter(filter: FilterWithParams<*, ClosedRange<Duration>>) {
        this.filter = filter
        // Runs after the field is replaced, so the old filter's stream stops redrawing this reused
        // view.
        dispose()
        disposable = filter.observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fillView() }, Timber::e)
    }

    fun dispose() {
        disposable.dispose()
    }

    override fun onValuesChanged(bar: RangeSeekBar, minValue: Float, maxValue: Float) {
        val filter = filter ?: return
        val initial = filter.initialParams ?: return
        // The bar works in whole minutes: its ends stand for the initial bounds exactly.
        val start = initial.start
        val end = initial.endInclusive
        // Example: initial 1h30m..12h. A minValue of 90.0 is at most 90, so it gives exactly
        // 1h30m. A minValue of 200.6 rounds to 201 minutes, which is 3h21m, and is then kept
        // within the initial range.
        val min = if (minValue <= start.toMinutes()) start else Duration.ofMinutes(minValue.roundToLong()).coerceIn(start, end)
        // Clamped from min, so max never falls below min; a maxValue of 720 or more gives the
        // initial end exactly, seconds and all.
        val max = if (maxValue >= end.toMinutes()) end else Duration.ofMinutes(maxValue.roundToLong()).coerceIn(min, end)
        // Writes straight to the filter, whereas the time-of-day rows pass their range to a
        // listener.
        filter.params = min..max
    }

    override fun onDragged(bar: RangeSeekBar, minValue: Float, maxValue: Float) {
        // The label follows the raw thumb values, rounded but not clamped to the initial bounds as
        // the release path clamps them.
        setValuesText(Duration.ofMinutes(minValue.roundToLong()), Duration.ofMinutes(maxValue.roundToLong()))
    }

    override fun onStopTrackingTouch() {
        /* nop */
    }

    private fun fillView() {
        val filter = filter ?: return
        // The row is disabled unless the filter is AVAILABLE; setChanged marks whether the filter
        // is currently enabled.
        isEnabled = filter.state == Filter.State.AVAILABLE
        setChanged(filter.isEnabled)
        // Without initial bounds the row stops after the enabled and changed marks.
        val initial = filter.initialParams ?: return
        setDotAdapter(
            CircleDotAdapter(context, listOf(initial.start, initial.endInclusive).map { CircleDotAdapter.Dot(it.toMinutes().toFloat()) })
        )
        // Unset params stand for the whole initial range.
        val params = filter.params ?: initial
        setSelectedRange(params.start.toMinutes().toDouble(), params.endInclusive.toMinutes().toDouble())
        setValuesText(params.start, params.endInclusive)
    }

    private fun setValuesText(min: Duration, max: Duration) {
        setValuesText(resources.getString(R.string.filters_format_time_range, format(min), format(max)))
    }

    /**
     * Hours are total hours and minutes the remainder: 201 minutes shows as 3 and 21, and 26 hours
     * shows as 26, not as days.
     */
    private fun format(duration: Duration): String =
        resources.getString(R.string.filters_label_hours_and_minutes, duration.toHours(), duration.toMinutes() % 60)
}
