package ru.cyvatix.screen.ticket.domain.exception

/** Subscribing to a ticket needs a signed-in user; after sign-in the ticket screen retries. */
class UserNotLoggedInException : Exception()
