package cyvatix.explore.direction.offers.view.model

import android.view.View
import cyvatix.common.ui.util.MonkeySafeClickListener

/** Passes a tap on a filter chip to [action], dropping a repeated tap within the safe interval. */
class OnSafeClickListener(private val action: (View) -> Unit) : MonkeySafeClickListener() {

    override fun onSafeClick(v: View) = action(v)
}
