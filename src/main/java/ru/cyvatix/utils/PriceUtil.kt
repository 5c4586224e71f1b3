package ru.cyvatix.utils

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object PriceUtil {

    /**
     * [value] in the currency of [currencyCode] (ISO 4217, in either case), written the way the device locale writes
     * money; kopecks and cents show only when the amount has them.
     */
    fun formatPriceInCurrency(value: Double, currencyCode: String): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        format.currency = Currency.getInstance(currencyCode.uppercase(Locale.ROOT))
        format.minimumFractionDigits = if (value % 1.0 == 0.0) 0 else 2
        format.maximumFractionDigits = format.minimumFractionDigits
        return format.format(value)
    }

    /**
     * A price in the default currency for [passengersCount] passengers, shown in the app's currency:
     * per passenger when the user chose to see prices per passenger, else in total.
     */
    fun formatPriceWithCurrency(price: Long, passengersCount: Int): String {
        val component = ru.cyvatix.di.AppComponent.get()
        val perPassenger = component.appPreferences().totalPricePerPassenger.get() && passengersCount > 1
        val shown = if (perPassenger) price / passengersCount else price
        val formatter = cyvatix.common.priceutils.PriceFormatter(
            component.currenciesRepository(),
            com.ixdelia.utils.resources.ResourcesStringProvider(component.application().resources),
        )
        return formatter.formatWithCurrency(component.priceCurrencyConverter().convertFromDefault(shown))
    }
}
