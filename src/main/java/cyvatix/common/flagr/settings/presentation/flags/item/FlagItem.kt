/*
 * Binds one Flag into a Groupie row that shows its key, its variant key and its attachment
 * entries. The row itself is not clickable. Instead, the container and the delete button each get
 * a MonkeySafeClickListener. Each listener reports this item and the clicked view to the same
 * onItemClickListener.
 */
package cyvatix.common.flagr.settings.presentation.flags.item

import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import cyvatix.common.flagr.settings.R
import cyvatix.common.flagr.settings.domain.entity.Flag
import cyvatix.common.ui.util.MonkeySafeClickListener

import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

import kotlinx.android.synthetic.main.item_flag.view.*

class FlagItem(val flag: Flag) : Item() {

    override fun getLayout(): Int = R.layout.item_flag

    override fun isSameAs(other: com.xwray.groupie.Item<*>): Boolean = other is FlagItem

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(flag) {
            viewHolder.containerView.flagKey.text = key
            viewHolder.containerView.variantKey.text = variantKey
            // The attachment block is hidden when the map is empty, so the row shows no blank
            // section.
            viewHolder.containerView.attachmentGroup.isVisible = attachment.isNotEmpty()
            // Each entry becomes one line, so the map {a=1, b=2} shows "a → 1" and "b → 2" on
            // separate lines.
            viewHolder.containerView.attachment.text = attachment.entries.joinToString("\n") {
                "${it.key} → ${it.value}"
            }
        }
    }

    override fun bind(
        viewHolder: GroupieViewHolder,
        position: Int,
        payloads: MutableList<Any>,
        onItemClickListener: OnItemClickListener?,
        onItemLongClickListener: OnItemLongClickListener?
    ) {
        super.bind(viewHolder, position, payloads, onItemClickListener, onItemLongClickListener)

        // Both listeners report the same item, so a receiver can tell an open from a delete only
        // by the view passed, for example by comparing its id with ID_DELETE_BUTTON.
        viewHolder.containerView.findViewById<ConstraintLayout>(ID_CONTAINER)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onItemClickListener?.onItemClick(this@FlagItem, v)
                }
            })

        viewHolder.containerView.findViewById<LinearLayout>(ID_DELETE_BUTTON)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onItemClickListener?.onItemClick(this@FlagItem, v)
                }
            })
    }

    // Kept false so Groupie attaches no click to the row root, and only the two listeners above
    // report clicks.
    override fun isClickable(): Boolean = false

    // These ids are public so click receivers can match them against the id of the clicked view.
    companion object {
        val ID_CONTAINER = R.id.container
        val ID_DELETE_BUTTON = R.id.deleteButton
    }
}
