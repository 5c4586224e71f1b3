/*
 * Renders one baggage offer: a title made of the segment, the 1-based passenger number and the bag
 * kind, then the price of the next bag, the chosen count, and the minus and plus buttons. The
 * buttons report the wanted new count, not a step, and the presenter clamps it again.
 */
package cyvatix.flights.booking.assisted.additionalbaggage

import android.view.View
import android.widget.TextView
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.additionalbaggage.AdditionalBaggageMvpView.BaggageOfferModel
import cyvatix.flights.booking.assisted.domain.model.BaggageType
import ru.cyvatix.utils.PriceUtil

/** One bag on offer: what and for whom, the price of the next one, and how many are chosen. */
internal class AdditionalBaggageItem(
    private val model: BaggageOfferModel,
    private val onCountChanged: (Int) -> Unit,
) : Item() {

    override fun getLayout(): Int = R.layout.item_assisted_booking_additional_baggage

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val view = viewHolder.itemView
        val resources = view.resources
        val allowance = model.info.allowance
        // For example, a checked bag with a weight gives the baggage_start text and the
        // baggage_weight text joined by one space. Without a weight, only the first text is shown.
        val kind = listOfNotNull(
            resources.getString(if (model.info.type == BaggageType.CARRY_ON_BAGGAGE) R.string.handbag else R.string.baggage_start),
            allowance.weight?.let { resources.getString(R.string.baggage_weight, it) },
        ).joinToString(" ")
        view.findViewById<TextView>(R.id.titleView).text =
            resources.getString(R.string.assisted_booking_baggage_offer, model.segmentTitle, model.passengerIndex + 1, kind)
        // The price of the next bag; none when every bag on offer is chosen.
        view.findViewById<TextView>(R.id.priceView).text =
            model.prices.getOrNull(model.count)?.let { PriceUtil.formatPriceInCurrency(it.value, it.currencyCode) }.orEmpty()
        view.findViewById<TextView>(R.id.countView).text = model.count.toString()
        view.findViewById<View>(R.id.minusButton).apply {
            isEnabled = model.count > 0
            // The new count is taken from the model of the last bind, so it is one more or one
            // less than what the row shows.
            setOnClickListener { onCountChanged(model.count - 1) }
        }
        view.findViewById<View>(R.id.plusButton).apply {
            // With prices of two bags and a count of 2, plus is disabled and the price text is
            // empty, because getOrNull(2) is null.
            isEnabled = model.count < model.prices.size
            setOnClickListener { onCountChanged(model.count + 1) }
        }
    }
}
