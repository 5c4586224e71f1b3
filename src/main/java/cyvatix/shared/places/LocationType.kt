package cyvatix.shared.places

/**
 * Whether a LocationIata names a city or an airport.
 */
enum class LocationType {
    CITY, AIRPORT
}
