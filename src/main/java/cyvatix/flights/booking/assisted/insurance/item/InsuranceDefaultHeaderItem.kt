/*
 * Static list row that only inflates the default insurance header layout; bind leaves the view
 * untouched because the row has no data to show.
 */
package cyvatix.flights.booking.assisted.insurance.item

import cyvatix.flights.booking.assisted.R
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class InsuranceDefaultHeaderItem : Item() {

  override fun getLayout(): Int = R.layout.item_assisted_booking_insurance_default_header

  override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
