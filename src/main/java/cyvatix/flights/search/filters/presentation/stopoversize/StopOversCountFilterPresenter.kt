/*
 * Keeps one stop-over count filter and its range seek bar view in step in both directions. setData
 * stores the item and subscribes to the filter's observe() stream on the main thread, and every
 * emission redraws the view through fillView. dispose ends that subscription and must be called
 * when the view is released. Seek bar changes are rounded to whole stop counts and written back
 * with setParams, while dragging only updates the value text.
 */
package cyvatix.flights.search.filters.presentation.stopoversize

import android.content.res.Resources
import androidx.core.view.isVisible
import cyvatix.common.filters.base.Filter
import cyvatix.flights.search.filters.domain.filters.params.StopOversCountFilterParams
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import com.ixdelia.ui.rangeseekbar.RangeSeekBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlin.math.roundToInt
import timber.log.Timber

class StopOversCountFilterPresenter(val view: StopOversCountFilterView) : RangeSeekBar.OnRangeSeekBarChangeListener {

    private val res: Resources = view.resources
    private var data: FiltersListItem.StopOversCountFilterItem? = null
    private var disposable: Disposable = Disposables.empty()

    init {
        view.setListener(this)
    }

    fun setData(data: FiltersListItem.StopOversCountFilterItem) {
        this.data = data
        // Cancels the previous item's subscription before subscribing again, so a reused presenter
        // never listens to two filters.
        dispose()

        // Errors are logged through Timber, and the subscription then ends until the next setData.
        disposable = data.filter.observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                fillView()
            }, Timber::e)
    }

    fun dispose() {
        disposable.dispose()
    }

    override fun onValuesChanged(bar: RangeSeekBar, minValue: Float, maxValue: Float) {
        // Float thumb positions are rounded to the nearest whole number, so 1.6 and 2.4 become the
        // range 2..2; nothing happens before setData.
        data?.filter?.setParams(StopOversCountFilterParams(minValue.roundToInt(), maxValue.roundToInt()))
    }

    override fun onDragged(bar: RangeSeekBar, minValue: Float, maxValue: Float) {
        // While dragging, only the text follows the max thumb, and the filter params stay
        // unchanged.
        setText(maxValue.roundToInt())
    }

    override fun onStopTrackingTouch() {
        /* nop */
    }

    fun fillView() {
        val filter = data?.filter ?: return

        // Any state other than AVAILABLE disables the view and hides the bar.
        view.isEnabled = filter.state == Filter.State.AVAILABLE

        view.findViewById<RangeSeekBar>(R.id.rangeBar).isVisible = filter.state == Filter.State.AVAILABLE
        view.setChanged(filter.isEnabled)

        // initialParams set the slider bounds and the subtitle, and params set the selection,
        // title and text; if either is null, its part is skipped.
        val initialParams = filter.initialParams
        if (initialParams != null) {
            view.setBoundaryRange(initialParams.start, initialParams.endInclusive)
            setSubtitle(initialParams.start, initialParams.endInclusive)
        }

        val params = filter.params
        if (params != null) {
            view.setSelectedRange(params.start, params.endInclusive)
            setText(params.endInclusive)
            setTitle(params.endInclusive)
        }
    }

    fun setText(endInclusive: Int) {
        val text: String = when {
            // An upper bound of 0 shows the non-stop text, and any other bound shows "up to N".
            endInclusive != 0 -> res.getString(R.string.filter_num_stops_up_to, endInclusive)
            else -> res.getString(R.string.filter_num_stops_non_stops)
        }
        view.setValuesText(text)
    }

    fun setTitle(endInclusive: Int) {
        val title: String = when {
            endInclusive != 0 -> res.getString(R.string.filters_title_stopovers_count_full)
            else -> res.getString(R.string.filters_title_stopovers_count_short)
        }
        view.setTitle(title)
    }

    fun setSubtitle(start: Int, endInclusive: Int) {
        // Equal bounds are checked first, so 0..0 gives the plural text with 0 rather than an
        // empty string; a start of 3 or more uses quantity start-1, so a start of 4 gives 3.
        val subtitle: String = when {
            start == endInclusive ->
                res.getQuantityString(
                    R.plurals.filter_num_stops_text_only_with_n_stops,
                    endInclusive,
                    endInclusive
                )
            start == 0 -> ""
            start == 1 -> res.getString(R.string.filter_num_stops_text_only_with_stops)
            start == 2 -> res.getString(R.string.filter_num_stops_text_only_more_than_two_stops)
            else -> res.getQuantityString(R.plurals.filter_num_stops_text_only_more_than_num_stops, start - 1, start - 1)
        }
        view.setSubtitle(subtitle)
    }
}
