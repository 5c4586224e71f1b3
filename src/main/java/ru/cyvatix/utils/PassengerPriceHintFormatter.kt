package ru.cyvatix.utils

import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.preferences.AppPreferences
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers

/** Says whom the shown prices are for (one passenger or all paid ones of the search) and writes a price. */
class PassengerPriceHintFormatter @Inject constructor(
    private val appPreferences: AppPreferences,
    private val passengers: Passengers,
    private val stringProvider: StringProvider,
) {

    /** "Price per passenger" when prices are shown per passenger or one pays, else "Price for N passengers". */
    fun getPriceHint(): String {
        val count = passengers.paidPassengersCount
        return if (appPreferences.totalPricePerPassenger.get() || count <= 1) {
            stringProvider.getString(R.string.price_hint_per_passenger)
        } else {
            stringProvider.getQuantityString(R.plurals.price_hint_for_passengers, count, count)
        }
    }

    /** A price in the default currency, written in the app's currency as it is (no per-passenger split). */
    fun formatPrice(price: Long): String = PriceUtil.formatPriceWithCurrency(price, 1)
}
