/*
 * Sealed search states: only Searching and Finished can carry ticket info, Error carries a code
 * and an optional cause, and the others carry none.
 */
package ru.cyvatix.search

sealed class SearchStatus(open val ticketsInfo: SearchTicketsInfo? = null) {

    object Idle : SearchStatus()
    data class Searching(override val ticketsInfo: SearchTicketsInfo? = null) : SearchStatus()
    data class Finished(override val ticketsInfo: SearchTicketsInfo? = null) : SearchStatus()
    object Cancelled : SearchStatus()
    data class Error(val errorCode: Int, val exception: Throwable?) : SearchStatus()
}
