/*
 * Row holding a single proceed button whose click calls the constructor callback.
 */
package cyvatix.flights.booking.assisted.insurance.item

import android.view.View
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.flights.booking.assisted.R
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.item_assisted_booking_proceed_button.view.*

class ProceedButtonItem(
  private val proceedButtonClickListener: () -> Unit
) : Item() {

  override fun getLayout(): Int = R.layout.item_assisted_booking_proceed_button

  override fun bind(viewHolder: GroupieViewHolder, position: Int) {
    // The listener is set on every bind, replacing whichever one the recycled view held. It is
    // wrapped in MonkeySafeClickListener, whose onSafeClick forwards to
    // proceedButtonClickListener.
    viewHolder.containerView.proceedButton.setOnClickListener(
      object : MonkeySafeClickListener() {
        override fun onSafeClick(v: View) = proceedButtonClickListener()
      }
    )
  }
}
