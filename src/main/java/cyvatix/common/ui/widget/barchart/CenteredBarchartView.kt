package cyvatix.common.ui.widget.barchart

import android.content.Context
import android.util.AttributeSet

/**
 * A [BarchartView] whose selected column scrolls to the middle of the view. Half the view's width
 * is left free at each end, so the first and the last columns can be centred too.
 */
class CenteredBarchartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarchartView(context, attrs, defStyleAttr) {

    init {
        clipToPadding = false
    }

    override var selectedItem: Int
        get() = super.selectedItem
        set(value) {
            super.selectedItem = value
            if (value != NO_POSITION) layoutManager?.startSmoothScroll(CenteredSmoothScroller(context, value))
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val sidePadding = (w - columnAdapter.viewWidth) / 2
        setPaddingRelative(sidePadding.coerceAtLeast(0), paddingTop, sidePadding.coerceAtLeast(0), paddingBottom)
    }
}
