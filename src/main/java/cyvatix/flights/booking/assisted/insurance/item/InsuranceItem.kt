/*
 * Row for one insurance option with an icon, nested detail rows, a formatted price, an optional
 * info link and an on/off switch. A full bind runs three helpers, while a change carrying the
 * checked-state payload, raised by setChecked, rebinds only the switch. User actions on the link
 * and switch go out through the two constructor callbacks. The model is replaced from outside,
 * either through setChecked or through the mutable model property.
 */
package cyvatix.flights.booking.assisted.insurance.item

import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.insurance.model.InsuranceItemModel
import cyvatix.flights.booking.assisted.util.OffsetDividerItemDecorator
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.item_assisted_booking_insurance.view.*
import ru.cyvatix.utils.PriceUtil

class InsuranceItem(
  var model: InsuranceItemModel,
  private val onInfoLinkClickListener: () -> Unit,
  private val onSwitchCheckedChangeListener: (Boolean) -> Unit
) : Item() {

  override fun getLayout(): Int = R.layout.item_assisted_booking_insurance

  override fun bind(viewHolder: GroupieViewHolder, position: Int) {
    bindInsuranceData(viewHolder)
    bindInfoLink(viewHolder)
    bindCheckedState(viewHolder)
  }

  // Only the switch is rebound when the change carries the checked-state payload
  override fun bind(viewHolder: GroupieViewHolder, position: Int, payloads: MutableList<Any>) {
    if (payloads.contains(PAYLOAD_CHECKED_STATE)) {
      bindCheckedState(viewHolder)
    } else {
      bind(viewHolder, position)
    }
  }

  /**
   * The row itself does not react to item clicks; only the info link and the switch are
   * interactive.
   */
  override fun isClickable(): Boolean = false

  /**
   * The decoration is added once, when the holder is created, so rebinding the same holder does
   * not pile up extra offsets.
   */
  override fun createViewHolder(itemView: View): GroupieViewHolder =
    super.createViewHolder(itemView).apply {
      containerView.detailsView.addItemDecoration(
        OffsetDividerItemDecorator(
          root.resources.getDimensionPixelOffset(R.dimen.guides_standard_margin)
        )
      )
    }

  private fun bindInsuranceData(holder: GroupieViewHolder) = with(holder.containerView) {
    iconView.setImageResource(model.insurance.icon)

    detailsView.adapter = GroupAdapter<GroupieViewHolder>().apply {
      addAll(model.insurance.details.map(::InsuranceDetailsItem))
    }

    priceView.text = PriceUtil.formatPriceInCurrency(model.insurance.price.value, model.insurance.price.currencyCode)
  }

  private fun bindInfoLink(holder: GroupieViewHolder) = with(holder.containerView) {
    infoLinkView.setText(
      if (model.insurance.isNotInsurance()) {
        R.string.assisted_booking_insurance_how_it_works
      } else {
        R.string.assisted_booking_insurance_info_link
      }
    )

    // The text is set before this check, but the link is hidden when there is no infoLink. The
    // click listener is attached either way.
    infoLinkView.isVisible = model.insurance.infoLink != null

    infoLinkView.setOnClickListener(
      object : MonkeySafeClickListener() {
        override fun onSafeClick(v: View) = onInfoLinkClickListener()
      }
    )
  }

  private fun bindCheckedState(holder: GroupieViewHolder) = with(holder.containerView) {
    // The listener is removed before isChecked is set. Otherwise restoring the model state during
    // a bind would call onSwitchCheckedChangeListener as if the user had toggled the switch.
    toggleSwitch.setOnCheckedChangeListener(null)
    toggleSwitch.isChecked = model.isChecked

    toggleSwitch.setOnCheckedChangeListener(
      object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
          onSwitchCheckedChangeListener(isChecked)
        }
      }
    )
  }

  /**
   * Does nothing when the state already matches. Otherwise the model is copied with the new flag,
   * and only the payload rebind of the switch runs.
   */
  fun setChecked(isChecked: Boolean) {
    if (model.isChecked != isChecked) {
      model = model.copy(isChecked = isChecked)
      notifyChanged(PAYLOAD_CHECKED_STATE)
    }
  }

  companion object {
    private const val PAYLOAD_CHECKED_STATE = "checked_state"
  }
}
