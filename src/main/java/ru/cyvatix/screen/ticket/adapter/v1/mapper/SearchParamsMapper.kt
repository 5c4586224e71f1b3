package ru.cyvatix.screen.ticket.adapter.v1.mapper

import cyvatix.flights.search.legacymigrationutils.toV2
import cyvatix.flights.search.shared.searchparams.SearchParams
import ru.cyvatix.core.search.params.SearchParams as SearchParamsV1

/** A v1 search's params as the v2 params the ticket's data is mapped with. */
internal class SearchParamsMapper {

    fun map(params: SearchParamsV1): SearchParams = params.toV2()
}
