/*
 * Header row stating whether insurance is included. Its text and leading icon switch between an
 * included check mark and a not-included warning. The flag is mutable, and changing it asks the
 * adapter to rebind this row.
 */
package cyvatix.flights.booking.assisted.insurance.item

import cyvatix.common.ui.util.getDrawable
import cyvatix.common.ui.util.getString
import cyvatix.flights.booking.assisted.R
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.item_assisted_booking_insurance_header.view.*
import kotlin.properties.Delegates

class InsuranceHeaderItem(isInsuranceIncluded: Boolean) : Item() {

  /**
   * Only a real change triggers notifyChanged, so setting the same value again causes no rebind.
   */
  var isInsuranceIncluded: Boolean by Delegates.observable(isInsuranceIncluded) { _, oldValue, newValue ->
    if (oldValue != newValue) {
      notifyChanged()
    }
  }

  override fun getLayout(): Int = R.layout.item_assisted_booking_insurance_header

  override fun bind(viewHolder: GroupieViewHolder, position: Int) {
    if (isInsuranceIncluded) {
      viewHolder.containerView.titleView.text = viewHolder.containerView.titleView.getString(R.string.assisted_booking_insurance_included)
      // compoundDrawablesRelative is ordered start, top, end, bottom. Indices 1 to 3 are passed
      // back unchanged, so only the start icon is replaced and any other drawables from the layout
      // stay.
      viewHolder.containerView.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
        viewHolder.containerView.titleView.getDrawable(R.drawable.ic_assisted_booking_check_circle_24dp),
        viewHolder.containerView.titleView.compoundDrawablesRelative[1],
        viewHolder.containerView.titleView.compoundDrawablesRelative[2],
        viewHolder.containerView.titleView.compoundDrawablesRelative[3]
      )
    } else {
      viewHolder.containerView.titleView.text = viewHolder.containerView.titleView.getString(R.string.assisted_booking_insurance_not_included)
      viewHolder.containerView.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
        viewHolder.containerView.titleView.getDrawable(R.drawable.ic_assisted_booking_warning_24dp),
        viewHolder.containerView.titleView.compoundDrawablesRelative[1],
        viewHolder.containerView.titleView.compoundDrawablesRelative[2],
        viewHolder.containerView.titleView.compoundDrawablesRelative[3]
      )
    }
  }
}
