package ru.cyvatix.screen.ticket.statistics

import javax.inject.Inject

/** The results screen's access to the reported ticket states. */
class TicketInfoStatesInteractor @Inject constructor(private val repository: TicketInfoStatesRepository)
