package ru.cyvatix.core.search.`object`

import cyvatix.flights.search.layovers.Layover

/** One leg of a v1 ticket: its flights in order and how long it takes, stops included, in minutes. */
class ProposalSegment(val flights: List<Flight>, val duration: Int) {

    /** The leg's stops, once a LayoverComposer has built them; not kept with a stored ticket. */
    @Transient
    var layovers: List<Layover> = emptyList()
}
