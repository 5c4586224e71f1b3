package ru.cyvatix.search.badges.detectors

import cyvatix.flights.search.engine.model.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.search.badges.BadgeDetector

/**
 * Marks the ticket the search was opened for: the one whose sign is [selectedSign] (none when it
 * is null or no ticket has it).
 */
internal class SelectedBadgeDetector(private val selectedSign: String?) : BadgeDetector {

    private var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (target == null && selectedSign != null && ticket.sign == selectedSign) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? =
        target?.let { BadgeDetector.BadgeCandidate(Badge.Client.Selected, it, it.mainOffer) }
}
