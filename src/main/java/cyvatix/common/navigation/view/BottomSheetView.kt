package cyvatix.common.navigation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import cyvatix.common.navigation.R

/**
 * The main screen's modal bottom sheet: an optional title over the content, which is the
 * fragment that AppRouter puts in [contentId]. Hidden until shown.
 */
class BottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val contentId: Int = R.id.modal_bottom_sheet_content

    private val titleView = TextView(context)

    init {
        orientation = VERTICAL
        visibility = GONE
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(
            FrameLayout(context).apply { id = contentId },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
    }

    fun show(title: String?) {
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
