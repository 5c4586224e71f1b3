/*
 * A latitude and longitude pair; equality and hashing go by both values.
 */
package cyvatix.shared.places

data class Coordinates(
    val latitude: Double,
    val longitude: Double
)
