/*
 * Trip classes, each mapped to a one-letter string code; Serializable.
 */
package cyvatix.flights.search.shared.searchparams

import java.io.Serializable

enum class TripClass(val value: String) : Serializable {
    ECONOMY("Y"),
    BUSINESS("C"),
    PREMIUM_ECONOMY("W"),
}
