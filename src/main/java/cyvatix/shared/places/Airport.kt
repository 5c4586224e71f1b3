/*
 * Holds an airport's multi-case name, code, coordinates and its whole City.
 */
package cyvatix.shared.places

import cyvatix.shared.contextstring.ContextString

data class Airport(
    val name: ContextString,
    val code: LocationIata,
    val coordinates: Coordinates,
    val city: City
)
