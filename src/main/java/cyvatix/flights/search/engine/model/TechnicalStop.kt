/*
 * A technical stop identified only by its airport; equality, hashing and toString all use that
 * single property.
 */
package cyvatix.flights.search.engine.model

import cyvatix.shared.places.LocationIata

class TechnicalStop {
    var airport: LocationIata = LocationIata("")

    override fun equals(other: Any?): Boolean {
        return this === other || (other is TechnicalStop && airport == other.airport)
    }

    override fun hashCode(): Int = airport.hashCode()

    override fun toString(): String = "TechnicalStop(airport=$airport)"
}
