package cyvatix.flights.search.results.ui.view.sidemenu

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The results' side menu on wide screens (results_side_menu): the filters, progress, price calendar and subscription blocks. */
class ResultsSideMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
