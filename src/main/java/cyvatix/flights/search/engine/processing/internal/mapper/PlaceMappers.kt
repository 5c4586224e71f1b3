/*
 * Turns the server's place and carrier DTOs into model objects, with names localized to one
 * language. Countries must be mapped first, since CitiesMapper looks each city's country up in
 * that map, and cities before airports for the same reason. A missing link throws MappingException
 * rather than leaving a gap. ContextStringMapper supplies every name and falls back to the code
 * when no name is given.
 */
package cyvatix.flights.search.engine.processing.internal.mapper

import cyvatix.flights.search.engine.model.Carrier
import cyvatix.flights.search.engine.processing.exception.MappingException
import cyvatix.flights.search.engine.service.model.AirportDto
import cyvatix.flights.search.engine.service.model.CityDto
import cyvatix.flights.search.engine.service.model.CountryDto
import cyvatix.flights.search.engine.service.model.LocalizableContextStringDto
import cyvatix.flights.search.engine.service.model.result.response.AirlineInfoDto
import cyvatix.search.shared.modelids.CarrierIata
import cyvatix.shared.contextstring.ContextString
import cyvatix.shared.places.Airport
import cyvatix.shared.places.City
import cyvatix.shared.places.Coordinates
import cyvatix.shared.places.Country
import cyvatix.shared.places.CountryCode
import cyvatix.shared.places.LocationIata
import java.util.TimeZone

internal object ContextStringMapper {
    /** The name in language, else in English, else in any language given; null when there is none. */
    fun map(names: Map<String, LocalizableContextStringDto>?, language: String): ContextString? {
        // Example: with names under ru and en and language de, the en name is chosen; with only
        // ru, that one is used; an empty or null map yields null.
        val dto = names?.let { it[language] ?: it["en"] ?: it.values.firstOrNull() } ?: return null
        return ContextString(dto.default, dto.from, dto.lookAt, dto.to, dto.where)
    }

    /**
     * Never null: when no language has a name, the code itself, such as the country or city code,
     * becomes the default text.
     */
    fun mapRequired(names: Map<String, LocalizableContextStringDto>?, language: String, code: String): ContextString =
        map(names, language) ?: ContextString(code, null, null, null, null)
}

internal object CarrierIataMapper {
    /**
     * Null, empty and whitespace-only codes all throw, so every mapped carrier has a code.
     */
    fun map(iata: String?): CarrierIata =
        CarrierIata(iata?.takeIf { it.isNotBlank() } ?: throw MappingException("Carrier without IATA code"))
}

internal object CarriersMapper {
    /**
     * The response's map keys are ignored; each carrier is keyed by its own code, and when two
     * carriers share a code the later one wins.
     */
    fun map(airlines: Map<String, AirlineInfoDto>?, language: String): Map<CarrierIata, Carrier> =
        airlines.orEmpty().values.map { CarrierMapper.map(it, language) }.associateBy { it.code }
}

internal object CountriesMapper {
    fun map(countries: Map<String, CountryDto>, language: String): Map<CountryCode, Country> =
        countries.map { (code, dto) ->
            CountryCode(code) to Country(CountryCode(code), ContextStringMapper.mapRequired(dto.name, language, code))
        }.toMap()
}

internal object CitiesMapper {
    fun map(cities: Map<String, CityDto>, countries: Map<CountryCode, Country>, language: String): Map<LocationIata, City> =
        cities.map { (code, dto) ->
            val country = countries[CountryCode(dto.countryCode)]
                ?: throw MappingException("City $code of unknown country ${dto.countryCode}")
            LocationIata(code) to City(
                code = LocationIata(code),
                name = ContextStringMapper.mapRequired(dto.name, language, code),
                country = country,
                timezone = TimeZone.getTimeZone(dto.timezone),
                airports = dto.airports.map(::LocationIata),
            )
        }.toMap()
}

internal object AirportsMapper {
    fun map(airports: Map<String, AirportDto>, cities: Map<LocationIata, City>, language: String): Map<LocationIata, Airport> =
        airports.map { (code, dto) ->
            val city = cities[LocationIata(dto.cityCode)]
                ?: throw MappingException("Airport $code of unknown city ${dto.cityCode}")
            LocationIata(code) to Airport(
                name = ContextStringMapper.mapRequired(dto.name, language, code),
                code = LocationIata(code),
                coordinates = Coordinates(dto.latitude, dto.longitude),
                city = city,
            )
        }.toMap()
}
