/*
 * Smooth-scrolls a RecyclerView to the given position so the target item ends up centred in the
 * visible area.
 */
package cyvatix.common.ui.widget.barchart

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CenteredSmoothScroller(context: Context, position: Int) : LinearSmoothScroller(context) {

    init {
        targetPosition = position
    }

    /**
     * Ignores snapPreference and returns the shift that lines up the two centres. For example, box
     * 0–1000 and view 800–900 give 500 − 850 = −350.
     */
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        val boxCenter = boxStart + (boxEnd - boxStart) / 2
        val viewCenter = viewStart + (viewEnd - viewStart) / 2
        return boxCenter - viewCenter
    }

    /**
     * Returns milliseconds per pixel, so scrolling takes about 75 ms per inch on any screen
     * density.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = 75f / displayMetrics.densityDpi
}
