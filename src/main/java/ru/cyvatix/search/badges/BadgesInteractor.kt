package ru.cyvatix.search.badges

import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.filters.domain.filters.base.HeadFilter
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.results.badges.BadgesRepository
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository
import ru.cyvatix.repositories.searching.SearchDataRepository

/**
 * A ticket's badges: those pinned on the device and those the server gave it. [initialize] takes
 * the filters of the search just finished; [listAllBadges] reports the badges of the tickets that
 * pass them.
 */
class BadgesInteractor(
    private val clientBadgesRepository: ClientBadgesRepository,
    private val badgesRepository: BadgesRepository,
    private val searchDataRepository: SearchDataRepository,
) {

    @Volatile
    private var headFilter: HeadFilter<Proposal>? = null

    fun initialize(headFilter: HeadFilter<Proposal>) {
        this.headFilter = headFilter
    }

    /** Highest priority (lowest number) first. */
    fun allBadgesOf(proposal: Proposal): List<Badge.Client> =
        (clientBadgesRepository.allBadgesOf(proposal) + badgesRepository.badgesOf(proposal.sign)).sorted()

    /** Every badge of the last search's tickets that pass its filters, each once. */
    fun listAllBadges(): List<Badge.Client> {
        val filter = headFilter
        return searchDataRepository.searchData?.proposals.orEmpty()
            .filter { filter == null || filter.isPassed(it) }
            .flatMap(::allBadgesOf)
            .distinct()
    }
}
