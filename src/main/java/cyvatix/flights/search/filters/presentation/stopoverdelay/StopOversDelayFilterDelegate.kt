package cyvatix.flights.search.filters.presentation.stopoverdelay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.ui.rangeseekbar.RangeSeekBar
import com.ixdelia.ui.rangeseekbar.adapter.CircleDotAdapter
import cyvatix.common.filters.base.Filter
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import cyvatix.flights.search.filters.presentation.common.RangeBarFilterView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlin.math.roundToLong
import org.threeten.bp.Duration
import timber.log.Timber

/** The stop-over length row: two thumbs set the shortest and the longest stop, in minutes on the bar. */
class StopOversDelayFilterDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.StopOversDelayFilterItem, FiltersListItem, StopOversDelayFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(StopOversDelayFilterView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT) })

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.StopOversDelayFilterItem

    override fun onBindViewHolder(item: FiltersListItem.StopOversDelayFilterItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        (viewHolder.itemView as StopOversDelayFilterView).setData(item)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        ((holder as? ViewHolder)?.itemView as? StopOversDelayFilterView)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class StopOversDelayFilterView(context: Context, attrs: AttributeSet? = null) :
        RangeBarFilterView(context, attrs), RangeSeekBar.OnRangeSeekBarChangeListener {

        private var item: FiltersListItem.StopOversDelayFilterItem? = null
        private var disposable: Disposable = Disposables.empty()

        init {
            setSingleThumb(false)
            setOnRangeChangedListener(this)
            setTitle(resources.getString(R.string.filters_title_stopover_duration))
        }

        fun setData(item: FiltersListItem.StopOversDelayFilterItem) {
            this.item = item
            dispose()
            disposable = item.filter.observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fillView() }, Timber::e)
        }

        fun dispose() {
            disposable.dispose()
        }

        override fun onValuesChanged(bar: RangeSeekBar, minValue: Float, maxValue: Float) {
            val filter = item?.filter ?: return
            val initial = filter.initialParams ?: return
            val start = initial.start
            val end = initial.endInclusive
            val min = if (minValue <= start.toMinutes()) start else Duration.ofMinutes(minValue.roundToLong()).coerceIn(start, end)
            val max = if (maxValue >= end.toMinutes()) end else Duration.ofMinutes(maxValue.roundToLong()).coerceIn(min, end)
            filter.params = min..max
        }

        override fun onDragged(bar: RangeSeekBar, minValue: Float, maxValue: Float) {
            setValuesText(Duration.ofMinutes(minValue.roundToLong()), Duration.ofMinutes(maxValue.roundToLong()))
        }

        override fun onStopTrackingTouch() {
            /* nop */
        }

        private fun fillView() {
            val filter = item?.filter ?: return
            isEnabled = filter.state == Filter.State.AVAILABLE
            setChanged(filter.isEnabled)
            val initial = filter.initialParams ?: return
            setDotAdapter(
                CircleDotAdapter(context, listOf(initial.start, initial.endInclusive).map { CircleDotAdapter.Dot(it.toMinutes().toFloat()) })
            )
            val params = filter.params ?: initial
            setSelectedRange(params.start.toMinutes().toDouble(), params.endInclusive.toMinutes().toDouble())
            setValuesText(params.start, params.endInclusive)
        }

        private fun setValuesText(min: Duration, max: Duration) {
            setValuesText(resources.getString(R.string.filters_format_time_range, format(min), format(max)))
        }

        private fun format(duration: Duration): String =
            resources.getString(R.string.filters_label_hours_and_minutes, duration.toHours(), duration.toMinutes() % 60)
    }
}
