/*
 * Merges a newer SearchResult into an existing one. Lookup maps and tags gain only the entries
 * they lack, flights are merged before tickets, and the collected diffs form a SearchResultDiff
 * when withDiff is set.
 */
package cyvatix.flights.search.engine.processing.internal.merger

import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.model.result.diff.SearchResultDiff
import cyvatix.flights.search.engine.processing.internal.model.MutableSearchResult

object SearchResultMerger : Merger<SearchResult, SearchResultDiff?> {
    override fun merge(
        destination: SearchResult,
        source: SearchResult,
        withDiff: Boolean,
    ): SearchResultDiff? {
        return MutableSearchResult.mutate(destination) {
            val carriersDiff = carriers.mergeWith(source.carriers, withDiff)
            val countriesDiff = countries.mergeWith(source.countries, withDiff)
            val gatesDiff = gates.mergeWith(source.gates, withDiff)
            // Airports, cities and currency rates are merged too, but their diffs are not part of
            // SearchResultDiff.
            airports.mergeWith(source.airports, withDiff)
            cities.mergeWith(source.cities, withDiff)
            currencyRates.mergeWith(source.currencyRates, withDiff)
            // tags is a list of TicketTag, so the list overload applies, which also drops an
            // uncertain layover once a forbidden one is present.
            val ticketTagsDiff = tags.mergeWith(source.tags, withDiff)

            // Flights must be merged first because TicketMerger takes this diff and copies each
            // ticket's changed flights into its own diff.
            val flightsDiff = flights.mergeWith(source.flights, withDiff, FlightMerger).toTyped()

            val ticketDiffMerger = TicketMerger(flightsDiff)
            val ticketsDiff = tickets.mergeWith(source.tickets, withDiff, ticketDiffMerger).toTyped()
            // Hidden-gate tickets reuse the same merger, but their diff is discarded.
            hiddenGatesTickets.mergeWith(source.hiddenGatesTickets, withDiff, ticketDiffMerger)

            if (withDiff) {
                SearchResultDiff(
                    carriers = carriersDiff,
                    countries = countriesDiff,
                    gates = gatesDiff,
                    ticketTags = ticketTagsDiff,
                    flights = flightsDiff,
                    tickets = ticketsDiff,
                )
            } else {
                null
            }
        }
    }
}
