/*
 * Shows a loading row in the offers list; its layout is all its content, so bind leaves the
 * inflated view untouched.
 */
package cyvatix.explore.direction.offers.view.model

import cyvatix.explore.direction.offers.R

import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class DirectionOffersProgressListItem : Item() {
    override fun getLayout() = VIEW_TYPE

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
    }

    companion object {
        val VIEW_TYPE = R.layout.item_direction_offers_progress
    }
}
