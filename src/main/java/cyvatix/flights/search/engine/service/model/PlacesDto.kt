/*
 * Serializable shapes of the places a search response names, each keyed by code and named through
 * a map of localizable strings. Missing maps and lists decode as empty, while every other field
 * has no default and must be present in the payload.
 */
package cyvatix.flights.search.engine.service.model

import kotlinx.serialization.Serializable

/** Places by code: countries by country code, cities and airports by IATA. */
@Serializable
internal data class PlacesDto(
    val countries: Map<String, CountryDto> = emptyMap(),
    val cities: Map<String, CityDto> = emptyMap(),
    val airports: Map<String, AirportDto> = emptyMap(),
)

@Serializable
internal data class CountryDto(
    val name: Map<String, LocalizableContextStringDto> = emptyMap(),
)

@Serializable
internal data class CityDto(
    val name: Map<String, LocalizableContextStringDto> = emptyMap(),
    val countryCode: String,
    val timezone: String,
    val airports: List<String> = emptyList(),
)

@Serializable
internal data class AirportDto(
    val name: Map<String, LocalizableContextStringDto> = emptyMap(),
    val cityCode: String,
    val latitude: Double,
    val longitude: Double,
)
