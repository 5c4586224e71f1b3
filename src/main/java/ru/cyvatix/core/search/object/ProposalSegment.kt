package ru.cyvatix.core.search.`object`

/** One leg of a v1 ticket: its flights in order and how long it takes, stops included, in minutes. */
class ProposalSegment(val flights: List<Flight>, val duration: Int)
