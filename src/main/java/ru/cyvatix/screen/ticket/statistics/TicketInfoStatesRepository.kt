package ru.cyvatix.screen.ticket.statistics

import javax.inject.Inject

class TicketInfoStatesRepository @Inject constructor(private val dataSource: TicketInfoStatesDataSource) {

    /** Null while the ticket [sign] has never been reported. */
    fun getTicketState(sign: String): State? = dataSource[sign]

    fun saveTicketState(sign: String, state: State) {
        dataSource[sign] = state
    }
}
