/*
 * One leg of a search: its date and both ends, each a code paired with its location type.
 */
package cyvatix.flights.search.shared.searchparams

import cyvatix.shared.places.LocationIata
import cyvatix.shared.places.LocationType
import org.threeten.bp.LocalDate

data class Segment(
    val date: LocalDate,
    val origin: LocationIata,
    val originType: LocationType,
    val destination: LocationIata,
    val destinationType: LocationType,
)
