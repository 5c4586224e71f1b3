package ru.cyvatix.screen.ticket.statistics

/** What was last reported for a ticket: the hash of its offers then and how often it was shown. */
data class State(val offersHash: Int, val renderCounter: Int)
