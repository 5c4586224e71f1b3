package ru.cyvatix.screen.results.viewmodel

import cyvatix.flights.search.results.baseitem.ResultItem

data class SightseeingTicketsTipViewModel(
    val ticketsCount: Int,
) : ResultItem
