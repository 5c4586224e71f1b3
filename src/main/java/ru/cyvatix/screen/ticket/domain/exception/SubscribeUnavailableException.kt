package ru.cyvatix.screen.ticket.domain.exception

/** Tickets of a search in a class other than economy can't be subscribed to. */
class SubscribeUnavailableException : Exception()
