package ru.cyvatix.screen.ticket.domain.exception

/** The search a ticket comes from finished too long ago for its offers to be bought. */
class OutdatedSearchException : RuntimeException("Search results are outdated")
