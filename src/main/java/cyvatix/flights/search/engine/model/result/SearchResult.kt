/*
 * Describes the read-only shape of one search's result: its tickets and flights, plus lookup maps
 * of carriers, places, gates and currency rates keyed by their codes. The processing code casts it
 * to MutableSearchResult to change it in place.
 */
package cyvatix.flights.search.engine.model.result

import cyvatix.flights.search.engine.model.Carrier
import cyvatix.flights.search.engine.model.Flight
import cyvatix.flights.search.engine.model.Gate
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.TicketTag
import cyvatix.flights.search.engine.model.result.diff.SearchResultDiff
import cyvatix.search.shared.modelids.CarrierIata
import cyvatix.search.shared.modelids.GateId
import cyvatix.shared.places.Airport
import cyvatix.shared.places.City
import cyvatix.shared.places.Country
import cyvatix.shared.places.CountryCode
import cyvatix.shared.places.LocationIata
import cyvatix.shared.price.Currency

abstract class SearchResult {
    abstract val id: SearchResultId
    abstract val searchSign: String
    abstract val tickets: List<Ticket>
    abstract val flights: List<Flight>
    abstract val carriers: Map<CarrierIata, Carrier>
    abstract val airports: Map<LocationIata, Airport>
    abstract val cities: Map<LocationIata, City>
    abstract val countries: Map<CountryCode, Country>
    abstract val gates: Map<GateId, Gate>
    abstract val currencyRates: Map<Currency, Double>
    /**
     * Holds tickets whose every proposal came from a gate that hides its proposals; the
     * pre-processor moves them here from tickets.
     */
    abstract val hiddenGatesTickets: List<Ticket>
    abstract val tags: List<TicketTag>

    /** What the last merge into this result changed; null before any merge. */
    abstract val diff: SearchResultDiff?
}
