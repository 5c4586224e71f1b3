package cyvatix.common.navigation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The main screen's persistent bottom sheet over the overlay frame.
 */
class PersistentBottomSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
