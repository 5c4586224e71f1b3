/*
 * Turns a click into a report that ClearFlagsItem was clicked, sent to the Groupie item listener
 * through MonkeySafeClickListener's onSafeClick hook.
 */
package cyvatix.common.flagr.settings.presentation.flags.item

import android.view.View

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class ClearFlagsItemClickListener(
    viewHolder: GroupieViewHolder,
    position: Int,
    val payloads: List<Any>,
    val onItemClickListener: OnItemClickListener?,
    onItemLongClickListener: OnItemLongClickListener?
) : MonkeySafeClickListener() {

    /**
     * The view passed on is the one that was clicked, and nothing happens when no listener is set.
     */
    override fun onSafeClick(v: View) {
        onItemClickListener?.onItemClick(ClearFlagsItem, v)
    }
}
