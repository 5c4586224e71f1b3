package ru.cyvatix.screen.ticket.presentation.util

import cyvatix.shared.price.Price
import ru.cyvatix.utils.PriceUtil
import kotlin.math.roundToLong

/** A ticket's unified price for its passengers, in the app's currency. */
class TicketPriceFormatter {

    fun format(price: Price): String = PriceUtil.formatPriceWithCurrency(price.forAll.roundToLong(), price.units)
}
