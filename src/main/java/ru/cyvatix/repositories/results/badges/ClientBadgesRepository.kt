package ru.cyvatix.repositories.results.badges

import cyvatix.flights.search.engine.model.Badge
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal

/**
 * The client badges pinned to the last search's tickets (by TicketBadgeMarker), kept per ticket
 * instance. The offer a badge was won with is taken but not kept: nothing reads it.
 */
class ClientBadgesRepository {

    private val badges = HashMap<Proposal, MutableList<Badge.Client>>()

    @Synchronized
    fun clear() {
        badges.clear()
    }

    @Synchronized
    fun pinBadge(badge: Badge.Client, ticket: Proposal, offer: Offer?) {
        badges.getOrPut(ticket) { mutableListOf() }.add(badge)
    }

    /** The ticket's badges, highest priority (lowest number) first; none for an unmarked ticket. */
    @Synchronized
    fun allBadgesOf(ticket: Proposal): List<Badge.Client> = badges[ticket].orEmpty().sorted()
}
