/*
 * A groupie row with no data that sends its click through ClearFlagsItemClickListener instead of
 * through groupie's own click handling.
 */
package cyvatix.common.flagr.settings.presentation.flags.item

import cyvatix.common.flagr.settings.R

import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

/**
 * The "clear all flags" row; its click goes out through [ClearFlagsItemClickListener].
 */
object ClearFlagsItem : Item() {

    override fun getLayout(): Int = R.layout.item_clear_flags

    /**
     * Nothing to bind, since the row shows only its static layout.
     */
    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit

    override fun bind(
        viewHolder: GroupieViewHolder,
        position: Int,
        payloads: MutableList<Any>,
        onItemClickListener: OnItemClickListener?,
        onItemLongClickListener: OnItemLongClickListener?
    ) {
        super.bind(viewHolder, position, payloads, onItemClickListener, onItemLongClickListener)
        // Set after super.bind so that this listener is the one the container keeps.
        viewHolder.containerView.setOnClickListener(
            ClearFlagsItemClickListener(viewHolder, position, payloads, onItemClickListener, onItemLongClickListener)
        )
    }

    /**
     * False keeps groupie from wiring its own click listener, leaving the one that bind sets.
     */
    override fun isClickable(): Boolean = false
}
