/*
 * Provides a Groupie list item that shows up to four price lines from a PricesDataModel. Each line
 * is bound through the show extension, which hides the line when its price is null.
 */
package cyvatix.flights.booking.assisted.prices.item

import android.widget.TextView
import androidx.core.view.isVisible
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.domain.model.Price
import cyvatix.flights.booking.assisted.prices.model.PricesDataModel
import kotlinx.android.synthetic.main.item_assisted_booking_price_group.*
import ru.cyvatix.utils.PriceUtil

/** The order's price by part (tickets, insurances, services, baggage); a part not booked is hidden. */
internal class PriceGroupItem(
    private val prices: PricesDataModel,
) : Item() {

    override fun getLayout(): Int = R.layout.item_assisted_booking_price_group

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // totalTicketsPrice is non-null in PricesDataModel, so the tickets line is always visible.
        viewHolder.ticketsPriceView.show(R.string.assisted_booking_prices_tickets, prices.totalTicketsPrice)
        viewHolder.insurancesPriceView.show(R.string.assisted_booking_prices_insurances, prices.totalInsurancesPrice)
        viewHolder.servicesPriceView.show(R.string.assisted_booking_prices_services, prices.totalAdditionalServicesPrice)
        viewHolder.baggagePriceView.show(R.string.assisted_booking_prices_baggage, prices.totalAdditionalBaggagePrice)
    }

    /**
     * Sets isVisible on every call, not only on null. This matters because a recycled view may
     * still be hidden from an earlier bind. When the price is null, the old text is left but not
     * shown.
     */
    private fun TextView.show(label: Int, price: Price?) {
        isVisible = price != null
        if (price != null) {
            // The label string must take one format argument. For example, a price with value 1200
            // and currency code "EUR" goes to PriceUtil.formatPriceInCurrency, and its result
            // fills that argument.
            text = context.getString(label, PriceUtil.formatPriceInCurrency(price.value, price.currencyCode))
        }
    }
}
