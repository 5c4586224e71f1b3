package ru.cyvatix.repositories.results.directtickets

import cyvatix.flights.search.directtickets.domain.repository.DirectTicketsRepository
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.searching.SearchDataRepository

/** The direct tickets of the v1 search held in [searchDataRepository]; none before a search. */
class DirectTicketsRepositoryImpl(private val searchDataRepository: SearchDataRepository) : DirectTicketsRepository {

    override fun getDirectTickets(): List<Proposal> =
        searchDataRepository.searchData?.proposals.orEmpty().filter { it.isDirect }
}
