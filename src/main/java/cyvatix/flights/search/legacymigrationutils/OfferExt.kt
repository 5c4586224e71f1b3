/*
 * Turns an Offer's amounts into Price models; priceModel uses Currency.UNIFIED when the offer's
 * currency is null.
 */
package cyvatix.flights.search.legacymigrationutils

import cyvatix.shared.price.Currency
import cyvatix.shared.price.Price
import ru.cyvatix.core.search.`object`.Offer

public fun Offer.priceModel(scale: Int): Price {
    return price.toPrice(currency ?: Currency.UNIFIED, scale)
}

public fun Offer.unifiedPriceModel(scale: Int): Price {
    return unifiedPrice.toPrice(Currency.UNIFIED, scale)
}
