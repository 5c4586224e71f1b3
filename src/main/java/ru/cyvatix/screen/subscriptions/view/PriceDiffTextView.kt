package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import kotlin.math.abs
import ru.cyvatix.base.R
import ru.cyvatix.utils.PriceUtil

/**
 * A subscription's price change since it was last seen (the item_subscription_direction,
 * item_subscription_direction_legacy, item_subscription_flexible, item_subscription_ticket layouts):
 * "+" in red when it went up, "−" in green when it went down.
 */
class PriceDiffTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** [priceDelta] in the default currency, for [passengersCount] passengers, shown as PriceUtil shows prices. */
    fun setPriceDiff(priceDelta: Long, passengersCount: Int) {
        val sign = if (priceDelta > 0) "+" else if (priceDelta < 0) "−" else ""
        text = sign + PriceUtil.formatPriceWithCurrency(abs(priceDelta), passengersCount)
        val color = if (priceDelta > 0) R.color.subscription_price_up else R.color.subscription_price_down
        setTextColor(ContextCompat.getColor(context, color))
    }
}
