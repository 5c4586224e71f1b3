/*
 * Prices a Proposal by its main offer, or its pure offer otherwise; requireNotNull throws
 * IllegalArgumentException when both are null.
 */
package cyvatix.flights.search.legacymigrationutils

import cyvatix.shared.price.Currency
import cyvatix.shared.price.Price
import ru.cyvatix.core.search.`object`.Proposal

public fun Proposal.unifiedPriceModel(scale: Int): Price {
    val offer = requireNotNull(mainOffer ?: pureOffer)
    return offer.unifiedPrice.toPrice(Currency.UNIFIED, scale)
}
