package ru.cyvatix.screen.ticket.statistics

/** The reported states of the tickets of one results screen, by ticket sign; kept in memory only. */
class TicketInfoStatesDataSource {

    private val states = HashMap<String, State>()

    operator fun get(sign: String): State? = synchronized(states) { states[sign] }

    operator fun set(sign: String, state: State) {
        synchronized(states) { states[sign] = state }
    }
}
