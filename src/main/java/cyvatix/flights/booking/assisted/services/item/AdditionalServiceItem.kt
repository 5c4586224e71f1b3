/*
 * Renders one switchable additional service and keeps its checked flag in a model that setChecked
 * replaces. A full bind fills the icon, tint, texts and price, then the switch. setChecked swaps
 * the model and notifies with a payload, so that only the switch is rebound. User toggles go
 * straight to the callback, and the callback does not change the model by itself.
 */
package cyvatix.flights.booking.assisted.services.item

import android.content.res.ColorStateList
import androidx.core.view.isVisible
import cyvatix.common.ui.util.getColor
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.services.model.AdditionalServiceItemModel
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.item_assisted_booking_additional_service.*
import ru.cyvatix.utils.PriceUtil

internal class AdditionalServiceItem(
    var model: AdditionalServiceItemModel,
    val onSwitchCheckedChangeListener: (checked: Boolean) -> Unit
) : Item() {

    override fun getLayout(): Int {
        return R.layout.item_assisted_booking_additional_service
    }

    override fun isClickable(): Boolean = false

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.bindAdditionalServiceData()
        viewHolder.bindCheckedState()
    }

    /**
     * A payload list with the checked-state key touches only the switch. Any other list, empty
     * ones included, falls back to the full bind.
     */
    override fun bind(viewHolder: GroupieViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.contains(PAYLOAD_KEY_CHECKED_STATE)) {
            viewHolder.bindCheckedState()
        } else {
            bind(viewHolder, position)
        }
    }

    fun GroupieViewHolder.bindAdditionalServiceData() {
        model.additionalService.run {
            iconView.setImageResource(type.icon)
            iconView.backgroundTintList = ColorStateList.valueOf(
                iconView.getColor(type.tint)
            )
            titleView.text = title
            descriptionView.text = description
            // Hidden only when description is null, so an empty string still leaves the view
            // shown.
            descriptionView.isVisible = description != null
            priceView.text = price.run { PriceUtil.formatPriceInCurrency(value, currencyCode) }
        }
    }

    fun GroupieViewHolder.bindCheckedState() {
        toggleSwitch.run {
            // The listener is removed before isChecked is set, so restoring state during a bind
            // does not report a user toggle. It is attached again afterwards.
            setOnCheckedChangeListener(null)
            isChecked = model.isChecked
            setOnCheckedChangeListener { _, checked ->
                onSwitchCheckedChangeListener.invoke(checked)
            }
        }
    }

    fun setChecked(checked: Boolean) {
        // An equal value is ignored, so the adapter gets no redundant change notification.
        if (model.isChecked != checked) {
            model = model.copy(isChecked = checked)
            notifyChanged(PAYLOAD_KEY_CHECKED_STATE)
        }
    }

    private companion object {
        private const val PAYLOAD_KEY_CHECKED_STATE = "checked_state"
    }
}
