/*
 * Creates search results in three ways: empty for a search sign, seeded with countries from a
 * start response, or copied from an existing result. All three go through one private builder, so
 * each result gets a newly generated id and its own empty collections before any content is added.
 */
package cyvatix.flights.search.engine.processing.result

import cyvatix.flights.search.engine.UniqueStringGenerator
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.model.result.SearchResultId
import cyvatix.flights.search.engine.processing.internal.mapper.CountriesMapper
import cyvatix.flights.search.engine.processing.internal.model.MutableSearchResult
import cyvatix.flights.search.engine.service.model.start.response.SearchStartResponse

internal class SearchResultFactory(
    private val uniqueStringGenerator: UniqueStringGenerator
) {
    fun createEmpty(sign: String): SearchResult =
        createEmptyMutableResult(sign)

    fun create(sign: String, startResponse: SearchStartResponse, language: String): SearchResult =
        createEmptyMutableResult(sign).apply {
            // Country entries come from the start response's places, mapped for the given
            // language. All other collections stay empty.
            countries.putAll(CountriesMapper.map(startResponse.places.countries, language))
        }

    /**
     * The copy keeps the old search sign but gets a new id. Its lists and maps are new containers
     * holding the same element objects, so a change made inside a shared ticket or flight shows up
     * in both results.
     */
    fun create(old: SearchResult): SearchResult {
        val newResult = createEmptyMutableResult(old.searchSign)

        newResult.tickets.addAll(old.tickets)
        newResult.flights.addAll(old.flights)
        newResult.carriers.putAll(old.carriers)
        newResult.airports.putAll(old.airports)
        newResult.cities.putAll(old.cities)
        newResult.countries.putAll(old.countries)
        newResult.gates.putAll(old.gates)
        newResult.currencyRates.putAll(old.currencyRates)
        newResult.hiddenGatesTickets.addAll(old.hiddenGatesTickets)
        newResult.tags.addAll(old.tags)

        return newResult
    }

    /**
     * Every collection starts empty and mutable, so callers can fill the result in place.
     */
    private fun createEmptyMutableResult(searchSign: String) =
        MutableSearchResult(
            id = SearchResultId(uniqueStringGenerator.generate()),
            searchSign = searchSign,
            tickets = arrayListOf(),
            flights = arrayListOf(),
            carriers = mutableMapOf(),
            airports = mutableMapOf(),
            cities = mutableMapOf(),
            countries = mutableMapOf(),
            gates = mutableMapOf(),
            currencyRates = mutableMapOf(),
            hiddenGatesTickets = arrayListOf(),
            tags = arrayListOf(),
        )
}
