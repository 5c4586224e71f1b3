package cyvatix.shared.places

/**
 * The IATA code of a city or an airport.
 */
@JvmInline
value class LocationIata(val code: String)
