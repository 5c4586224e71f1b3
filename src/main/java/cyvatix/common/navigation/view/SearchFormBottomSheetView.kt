package cyvatix.common.navigation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The main screen's bottom sheet that holds the search form.
 */
class SearchFormBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Slides the sheet down out of sight when [animated], then hides it. */
    fun close(animated: Boolean) {
        if (animated && height > 0) {
            animate().translationY(height.toFloat()).withEndAction {
                visibility = GONE
                translationY = 0f
            }
        } else {
            visibility = GONE
        }
    }
}
