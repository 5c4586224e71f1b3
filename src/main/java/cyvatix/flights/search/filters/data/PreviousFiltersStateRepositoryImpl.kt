package cyvatix.flights.search.filters.data

import cyvatix.common.filters.base.Filter
import cyvatix.common.filters.base.FilterGroup
import cyvatix.common.filters.base.FilterWithParams
import cyvatix.common.filters.base.FilterWithoutParams
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.repository.SearchRepository
import cyvatix.flights.search.filters.domain.filters.base.HeadFilter
import cyvatix.flights.search.filters.domain.filters.openjaw.OpenJawHeadFilter
import cyvatix.flights.search.filters.domain.filters.proposal.GateFilter
import cyvatix.flights.search.filters.domain.filters.simple.SimpleSearchHeadFilter
import cyvatix.flights.search.filters.domain.filters.ticket.AirportFilter
import cyvatix.flights.search.filters.domain.filters.ticket.CarrierFilter
import cyvatix.flights.search.filters.domain.filters.ticket.VehicleModelFilter
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV2Impl

/**
 * The filters last applied to a search of each route (the places of its legs), kept while the app runs: the params
 * of the filters set by params and the checked ones of the others, each under a key that finds it in the filters of
 * the route's later searches (an airline, airport, agency or aircraft by its code, any other filter by its place).
 * They can be restored in a later search of the route than the one they were applied to.
 */
@Singleton
class PreviousFiltersStateRepositoryImpl @Inject constructor(
    private val searchRepository: SearchRepository,
    private val lastStartedSearchSignRepository: Provider<LastStartedSearchSignRepository>,
) : PreviousFiltersStateRepository {

    private class State(val sign: SearchSign, val values: Map<String, Any?>)

    private val states = ConcurrentHashMap<String, State>()

    override fun canBeRestored(): Boolean {
        val sign = lastStartedSearchSignRepository.get().getOrNull() ?: return false
        return states[route()]?.let { it.sign != sign } ?: false
    }

    /** Keeps what is set in [filters], the current search's, for its route; with nothing set, nothing is kept. */
    fun save(filters: HeadFilter<*>) {
        val values = settable(filters).filterValues { it.isEnabled }
            .mapValues { (_, filter) -> if (filter is FilterWithParams<*, *>) filter.params else true }
        if (values.isEmpty()) {
            states.remove(route())
        } else {
            states[route()] = State(lastStartedSearchSignRepository.get().get(), values)
        }
    }

    /** Sets in [filters], the current search's, what is kept for its route. */
    @Suppress("UNCHECKED_CAST")
    fun restore(filters: HeadFilter<*>) {
        val values = states[route()]?.values ?: return
        settable(filters).filterKeys(values::containsKey).forEach { (key, filter) ->
            when (filter) {
                is FilterWithParams<*, *> -> (filter as FilterWithParams<*, Any?>).params = values[key]
                is FilterWithoutParams<*> -> filter.isEnabled = true
            }
        }
    }

    private fun route(): String =
        SearchParamsRepositoryV2Impl(searchRepository, lastStartedSearchSignRepository.get()).get()
            .segments.joinToString { "${it.origin}-${it.destination}" }

    /** The filters under [filter] that the user sets, by their keys. */
    private fun settable(filter: Filter<*>, key: String = ""): Map<String, Filter<*>> {
        val children: List<Filter<*>> = when (filter) {
            is SimpleSearchHeadFilter -> filter.childFilters + filter.proposalFilters
            is OpenJawHeadFilter -> filter.childFilters + filter.proposalFilters
            is FilterGroup<*, *> -> filter.childFilters
            is FilterWithParams<*, *>, is FilterWithoutParams<*> -> return mapOf(key to filter)
            else -> return emptyMap()
        }
        return children.withIndex().flatMap { (index, child) -> settable(child, "$key/${name(child, index)}").toList() }.toMap()
    }

    private fun name(filter: Filter<*>, index: Int): String = when (filter) {
        is CarrierFilter -> filter.iata
        is AirportFilter -> filter.iata
        is GateFilter -> filter.gate.id.origin
        is VehicleModelFilter -> filter.code.origin
        else -> index.toString()
    }
}
