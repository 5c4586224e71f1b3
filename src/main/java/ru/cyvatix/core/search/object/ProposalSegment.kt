package ru.cyvatix.core.search.`object`

/** One leg of a v1 ticket: its flights in order. */
class ProposalSegment(val flights: List<Flight>)
