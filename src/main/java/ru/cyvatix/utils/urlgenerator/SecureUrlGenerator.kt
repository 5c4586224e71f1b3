package ru.cyvatix.utils.urlgenerator

import cyvatix.common.util.urlEncode
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams

/**
 * Fills a link template with a search and one of its tickets, each value URL-encoded so that no
 * value can change the link's structure: {search} becomes the search in the site's short form (the
 * form the app reads its search links in: each leg's origin and ddMM date, then the last leg's
 * destination unless the trip returns to its start, the trip class and the adults, children and
 * infants), {ticket} the ticket's signature and {search_id} the search's id.
 */
class SecureUrlGenerator private constructor(private val url: String) {

    fun url(): String = url

    companion object {
        fun from(template: String, searchParams: SearchParams, proposal: Proposal, searchId: Long): SecureUrlGenerator =
            SecureUrlGenerator(
                template
                    .replace("{search}", shortForm(searchParams).urlEncode())
                    .replace("{ticket}", proposal.sign.urlEncode())
                    .replace("{search_id}", searchId.toString())
            )

        private fun shortForm(params: SearchParams): String {
            val segments = params.segments
            val legs = segments.joinToString("") { segment ->
                // The date is yyyy-MM-dd; the short form keeps its day and month.
                segment.origin + segment.date.substring(8, 10) + segment.date.substring(5, 7)
            }
            val end = if (params.isRoundtrip) "" else segments.last().destination
            val passengers = params.passengers
            return legs + end + params.tripClass + passengers.adults + passengers.children + passengers.infants
        }
    }
}
