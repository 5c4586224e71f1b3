/*
 * Wraps any Number as a Price by converting it to Double; the String overload first wraps the code
 * in a Currency.
 */
package cyvatix.flights.search.legacymigrationutils

import cyvatix.shared.price.Currency
import cyvatix.shared.price.Price

public fun Number.toPrice(currency: String, scale: Int): Price {
    return toPrice(Currency(currency), scale)
}

public fun Number.toPrice(currency: Currency, scale: Int): Price {
    return Price(toDouble(), currency, scale)
}
