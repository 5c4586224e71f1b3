package cyvatix.common.ui.widget.barchart

import android.content.Context
import android.util.AttributeSet

/**
 * A [BarchartView] with half its width left free at each end, so that the first and the last
 * columns can scroll to its middle too.
 */
class CenteredBarchartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarchartView(context, attrs, defStyleAttr) {

    init {
        clipToPadding = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val sidePadding = (w - columnAdapter.viewWidth) / 2
        setPaddingRelative(sidePadding.coerceAtLeast(0), paddingTop, sidePadding.coerceAtLeast(0), paddingBottom)
    }
}
