/*
 * A static header row: it supplies its layout and binds nothing, so whatever the layout shows is
 * fixed and takes no data.
 */
package cyvatix.flights.booking.assisted.services.item

import cyvatix.flights.booking.assisted.R
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

internal class AdditionalServicesHeaderItem : Item() {

    override fun getLayout(): Int {
        return R.layout.item_assisted_booking_additional_services_header
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
