/*
 * Row that shows a list of InsuranceItem rows inside its own RecyclerView, fed by a fresh
 * GroupAdapter on each bind.
 */
package cyvatix.flights.booking.assisted.insurance.item

import android.view.View
import cyvatix.common.ui.util.getDrawable
import cyvatix.flights.booking.assisted.R
import com.ixdelia.ui.recycler.decoration.DividerItemDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.item_assisted_booking_insurance_group.view.*

class InsuranceGroupItem(
  private val items: List<InsuranceItem>
) : Item() {

  override fun getLayout(): Int = R.layout.item_assisted_booking_insurance_group

  override fun bind(viewHolder: GroupieViewHolder, position: Int) {
    viewHolder.containerView.recyclerView.adapter =
      GroupAdapter<GroupieViewHolder>().apply { addAll(items) }
  }

  // The divider decoration is added here, once per view holder. The holder is reused across binds,
  // so adding it in bind would stack another decoration on every rebind.
  override fun createViewHolder(itemView: View): GroupieViewHolder =
    super.createViewHolder(itemView).apply {
      containerView.recyclerView.addItemDecoration(
        DividerItemDecoration(
          1,
          containerView.recyclerView.getDrawable(R.drawable.divider_with_standard_horizontal_margin)
        )
      )
    }
}
