/*
 * Results list item that carries only a count of sightseeing tickets.
 */
package ru.cyvatix.screen.results.viewmodel

import cyvatix.flights.search.results.baseitem.ResultItem

data class SightseeingTicketsTipViewModel(
    val sightseeingTicketsCount: Int,
) : ResultItem
