package ru.cyvatix.repositories.filters.domain.simple

import cyvatix.common.filters.base.FilterWithoutParams
import cyvatix.flights.search.layovers.checkers.AirportChangeLayoverChecker
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.layovers

/** Off stops with a change of airports: checked, only tickets that stay at one airport at each stop pass. */
class SameAirportsFilter(
    private val proposals: List<Proposal>,
    private val segmentIndex: Int? = null,
    private val checker: AirportChangeLayoverChecker = AirportChangeLayoverChecker(),
) : FilterWithoutParams<Proposal>() {

    override val state: State
        get() = if (proposals.any { !passes(it) }) State.AVAILABLE else State.NOT_AVAILABLE

    override fun passes(item: Proposal): Boolean = item.layovers(segmentIndex).none(checker::isAirportChanged)
}
