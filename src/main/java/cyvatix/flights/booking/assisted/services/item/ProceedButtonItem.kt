/*
 * Shows the proceed button and passes its taps to the given callback through a
 * MonkeySafeClickListener.
 */
package cyvatix.flights.booking.assisted.services.item

import android.view.View
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.flights.booking.assisted.R
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.item_assisted_booking_proceed_button.*

internal class ProceedButtonItem(
    val proceedButtonClickListener: () -> Unit,
) : Item() {

    override fun getLayout(): Int {
        return R.layout.item_assisted_booking_proceed_button
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.proceedButton.run {
            // Each bind replaces the previous listener, so a recycled view invokes only this
            // item's callback.
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    proceedButtonClickListener.invoke()
                }
            })
        }
    }
}
