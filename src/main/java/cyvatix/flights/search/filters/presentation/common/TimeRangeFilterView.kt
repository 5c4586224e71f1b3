/*
 * Base row for a time-of-day range on a two-thumb bar whose values are minutes since midnight. A
 * subclass calls bindFilter, which subscribes to the filter and redraws on every emission: enabled
 * state, changed mark, dots at the initial bounds, thumb positions and label. Dragging refreshes
 * only the label. Releasing the thumbs maps them back to LocalTime through toTimeRange and hands
 * the result to onRangeSelected; this class never writes the filter itself. The companion holds
 * the minute conversions that these paths share.
 */
package cyvatix.flights.search.filters.presentation.common

import android.content.Context
import android.util.AttributeSet
import com.ixdelia.ui.rangeseekbar.RangeSeekBar
import com.ixdelia.ui.rangeseekbar.adapter.CircleDotAdapter
import cyvatix.common.filters.base.Filter
import cyvatix.common.filters.base.FilterWithParams
import cyvatix.flights.search.filters.impl.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlin.math.roundToInt
import org.threeten.bp.LocalTime
import timber.log.Timber

/**
 * A row of a time-of-day range (departure or arrival of a leg): two thumbs over the minutes of the
 * day, from the earliest to the latest time of the tickets. [onRangeSelected] gets what the user set.
 */
abstract class TimeRangeFilterView(context: Context, attrs: AttributeSet? = null) :
    RangeBarFilterView(context, attrs), RangeSeekBar.OnRangeSeekBarChangeListener {

    /**
     * Null until bindFilter; until then each bar callback returns early.
     */
    protected var filter: FilterWithParams<*, ClosedRange<LocalTime>>? = null
    private var disposable: Disposable = Disposables.empty()

    init {
        setSingleThumb(false)
        setOnRangeChangedListener(this)
    }

    protected fun bindFilter(filter: FilterWithParams<*, ClosedRange<LocalTime>>) {
        // The field is set before the old subscription is disposed, so from here on the callbacks
        // already act on the new filter.
        this.filter = filter
        dispose()
        disposable = filter.observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fillView() }, Timber::e)
    }

    fun dispose() {
        disposable.dispose()
    }

    protected abstract fun onRangeSelected(range: ClosedRange<LocalTime>)

    override fun onValuesChanged(bar: RangeSeekBar, minValue: Float, maxValue: Float) {
        // Without initial bounds there is no scale to map the thumbs onto, so the release is
        // ignored.
        val initial = filter?.initialParams ?: return
        onRangeSelected(toTimeRange(initial, minValue, maxValue))
    }

    override fun onDragged(bar: RangeSeekBar, minValue: Float, maxValue: Float) {
        val initial = filter?.initialParams ?: return
        setValuesText(toTimeRange(initial, minValue, maxValue))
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
        // Without initial bounds the row stops after the enabled and changed marks, leaving dots,
        // thumbs and label as they were.
        val initial = filter.initialParams ?: return
        setDotAdapter(
            CircleDotAdapter(context, listOf(initial.start, initial.endInclusive).map { CircleDotAdapter.Dot(minutesOf(it).toFloat()) })
        )
        // Unset params stand for the whole initial range, so both thumbs sit at the ends.
        val params = filter.params ?: initial
        setSelectedRange(minutesOf(params.start).toDouble(), minutesOf(params.endInclusive).toDouble())
        setValuesText(params)
    }

    private fun setValuesText(range: ClosedRange<LocalTime>) {
        setValuesText(resources.getString(R.string.filters_format_time_range, format(range.start), format(range.endInclusive)))
    }

    /**
     * Seconds are dropped: 09:05:40 shows as 09:05.
     */
    private fun format(time: LocalTime): String = "%02d:%02d".format(time.hour, time.minute)

    companion object {

        // 13:45 gives 13 * 60 + 45 = 825; seconds are ignored.
        fun minutesOf(time: LocalTime): Int = time.hour * 60 + time.minute

        /**
         * The bar's values (minutes of the day) as times within [initial]: a thumb at or past an end
         * stands for that end exactly (seconds and all), so the untouched bar gives [initial] back.
         */
        fun toTimeRange(initial: ClosedRange<LocalTime>, minValue: Float, maxValue: Float): ClosedRange<LocalTime> {
            val start = initial.start
            val end = initial.endInclusive
            // Example: initial 06:10:30..22:40, so minutesOf(start) = 370. A minValue of 370.0
            // gives exactly 06:10:30. A minValue of 400.4 rounds to 400, which is 06:40, and is
            // then kept within the initial range.
            val min = if (minValue <= minutesOf(start)) start else ofMinutes(minValue).coerceIn(start, end)
            // Clamped from min rather than from start, so the result never inverts. A maxValue of
            // 1360 or more (22:40) gives the end exactly.
            val max = if (maxValue >= minutesOf(end)) end else ofMinutes(maxValue).coerceIn(min, end)
            return min..max
        }

        // Rounds to the nearest minute and clamps it to 0..1439, so a value of 1440 gives 23:59;
        // unclamped, ofSecondOfDay would reject 86400.
        private fun ofMinutes(value: Float): LocalTime = LocalTime.ofSecondOfDay(value.roundToInt().coerceIn(0, 24 * 60 - 1) * 60L)
    }
}
