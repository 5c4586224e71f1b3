/*
 * A static placeholder row whose bind sets nothing, because its layout holds no data, and which is
 * not clickable. Because it is an object, every list shares one instance.
 */
package cyvatix.common.flagr.settings.presentation.flags.item

import cyvatix.common.flagr.settings.R

import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

object PlaceholderItem : Item() {

    override fun getLayout(): Int = R.layout.item_placeholder

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit

    override fun isClickable(): Boolean = false
}
