package cyvatix.common.navigation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The main screen's modal bottom sheet.
 */
class BottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
