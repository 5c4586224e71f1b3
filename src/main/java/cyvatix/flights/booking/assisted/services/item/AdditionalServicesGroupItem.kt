/*
 * Shows one group of services, which all share a tint, inside a nested RecyclerView. Each created
 * view holder gets one divider decoration, and each bind installs a new inner adapter that holds
 * this group's items.
 */
package cyvatix.flights.booking.assisted.services.item

import cyvatix.common.ui.util.getDrawable
import cyvatix.flights.booking.assisted.R
import com.ixdelia.ui.recycler.decoration.DividerItemDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.item_assisted_booking_additional_services_group.*
import android.view.View

internal class AdditionalServicesGroupItem(
    val items: List<AdditionalServiceItem>
) : Item() {

    override fun getLayout(): Int {
        return R.layout.item_assisted_booking_additional_services_group
    }

    /**
     * The decoration is added here rather than in bind because holders are reused, and adding it
     * on every bind would stack dividers.
     */
    override fun createViewHolder(itemView: View): GroupieViewHolder =
        super.createViewHolder(itemView).apply {
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    1,
                    recyclerView.getDrawable(R.drawable.divider_with_standard_horizontal_margin)
                )
            )
        }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // A new adapter replaces any earlier one, so a recycled holder shows only this group's
        // items.
        viewHolder.recyclerView.adapter = GroupAdapter<GroupieViewHolder>().apply {
            addAll(items)
        }
    }
}
