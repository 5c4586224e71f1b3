package cyvatix.common.ui.widget.progressbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view of the fragment_ticket_details layout; a plain FrameLayout, as no code calls members of its own yet. */
class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
