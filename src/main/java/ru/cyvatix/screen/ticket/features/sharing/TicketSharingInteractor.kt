package ru.cyvatix.screen.ticket.features.sharing

import io.reactivex.Single
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.utils.urlgenerator.TicketUrlGenerator

/**
 * Sharing a ticket as a link to it on the website.
 * There is no link-shortening service, so the link is the site's ticket URL itself.
 */
class TicketSharingInteractor(private val ticketUrlGenerator: TicketUrlGenerator) {

    val isTicketSharingEnabled = true

    fun loadShortUrlLink(info: TicketSharingInfo): Single<String> = Single.fromCallable {
        ticketUrlGenerator.getBuyUrl(info.searchParams, info.proposal, info.searchTimestamp, info.source)
    }

    /** The shared ticket, its search (made at [searchTimestamp]), its airlines and where it is shared from. */
    data class TicketSharingInfo(
        val proposal: Proposal,
        val searchParams: SearchParams,
        val searchTimestamp: Long,
        val airlines: Map<String, AirlineData>,
        val source: String,
    )
}
