/*
 * Contract for stateful detectors that are fed proposals one at a time through detect and then
 * asked through candidate for the badge they chose, if any.
 */
package ru.cyvatix.search.badges

import cyvatix.flights.search.engine.model.Badge
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal

interface BadgeDetector {
    fun detect(ticket: Proposal)
    fun candidate(): BadgeCandidate?

    data class BadgeCandidate(
        val badge: Badge.Client,
        val ticket: Proposal,
        val offer: Offer? = null
    )
}
