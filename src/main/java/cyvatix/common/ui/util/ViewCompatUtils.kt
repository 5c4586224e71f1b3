/*
 * Helpers that detach a global layout listener from the view's current tree observer and build a
 * solid rectangle drawable with the same rounding on every corner.
 */
package cyvatix.common.ui.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.ViewTreeObserver
import java.util.Arrays

object ViewCompatUtils {

    fun removeOnGlobalLayoutListener(
        view: View, onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    ) {
        view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    @Suppress("SameParameterValue")
    fun createRoundedCornersDrawable(color: Int, radius: Float): Drawable {
        // Eight radii, an x and a y value for each corner, all set to radius; null inset and inner
        // radii give a filled shape with no hole.
        val outerRadii = FloatArray(8)
        Arrays.fill(outerRadii, radius)
        val r = RoundRectShape(outerRadii, null, null)
        val drawable = ShapeDrawable(r)
        drawable.paint.color = color
        return drawable
    }
}
