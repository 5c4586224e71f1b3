/*
 * A single-thumb row that sets only the upper bound of a Double price range; the lower bound
 * always stays at the initial start. setData subscribes to the item's filter and redraws the row
 * on each emission. Dragging refreshes only the label. Releasing the thumb writes
 * initial.start..max into filter.params. The label divides the price by the item's
 * passengersCount, taken as at least one.
 */
package cyvatix.flights.search.filters.presentation.price

import android.content.Context
import android.util.AttributeSet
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
import timber.log.Timber

/**
 * The price row: one thumb sets the highest price, between the cheapest and the dearest offer. The
 * filter holds prices of all passengers together; the row shows them per passenger.
 */
class PriceFilterView(context: Context, attrs: AttributeSet? = null) :
    RangeBarFilterView(context, attrs), RangeSeekBar.OnRangeSeekBarChangeListener {

    /**
     * Keeps the whole item rather than just its filter, because the label needs passengersCount.
     */
    private var item: FiltersListItem.PriceFilterItem? = null
    private var disposable: Disposable = Disposables.empty()

    init {
        setSingleThumb(true)
        setOnRangeChangedListener(this)
        setTitle(resources.getString(R.string.filters_title_price))
    }

    fun setData(item: FiltersListItem.PriceFilterItem) {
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
        // The bar works in floats: its right end stands for the dearest price exactly.
        val max = if (maxValue >= initial.endInclusive.toFloat()) initial.endInclusive else maxValue.toDouble()
        // The lower bound is always the initial start; coerceIn keeps max within the initial
        // bounds.
        filter.params = initial.start..max.coerceIn(initial.start, initial.endInclusive)
    }

    override fun onDragged(bar: RangeSeekBar, minValue: Float, maxValue: Float) {
        // The label follows the raw thumb value before any clamping.
        setValuesText(maxValue.toDouble())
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
            CircleDotAdapter(context, listOf(initial.start, initial.endInclusive).map { CircleDotAdapter.Dot(it.toFloat()) })
        )
        val params = filter.params ?: initial
        // Prices go to the bar unscaled; the bar's values are price units.
        setSelectedRange(params.start, params.endInclusive)
        setValuesText(params.endInclusive)
    }

    private fun setValuesText(maxPrice: Double) {
        // A missing item, or a count of zero or less, falls back to 1, so there is no division by
        // zero. Example: 30000.0 with 3 passengers shows 10000.
        val passengers = item?.passengersCount?.coerceAtLeast(1) ?: 1
        setValuesText(resources.getString(R.string.filters_label_price, (maxPrice / passengers).roundToLong()))
    }
}
