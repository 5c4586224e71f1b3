package ru.cyvatix.screen.ticket.adapter.v1.places

import cyvatix.shared.contextstring.ContextString
import cyvatix.shared.places.Airport
import cyvatix.shared.places.City
import cyvatix.shared.places.Coordinates
import cyvatix.shared.places.Country
import cyvatix.shared.places.CountryCode
import cyvatix.shared.places.LocationIata
import java.util.TimeZone
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.Proposal

/**
 * The airports of a v1 ticket's flights, in order of first use. The v1 airport data holds only the
 * airport's and its city's names: the coordinates are unknown (NaN), and the city stands under the
 * airport's code, in no known country or time zone (UTC).
 */
internal class AirportsExtractor {

    operator fun invoke(ticket: Proposal, airports: Map<String, AirportData>): List<Airport> =
        ticket.allFlights.flatMap { listOf(it.departure, it.arrival) }.distinct().map { iata ->
            val data = airports[iata]
            Airport(
                name = names(data?.name ?: iata),
                code = LocationIata(iata),
                coordinates = Coordinates(Double.NaN, Double.NaN),
                city = City(LocationIata(iata), names(data?.cityName.orEmpty()), Country(CountryCode(""), names("")), TimeZone.getTimeZone("UTC"), listOf(LocationIata(iata))),
            )
        }

    private fun names(name: String) = ContextString(name, null, null, null, null)
}
