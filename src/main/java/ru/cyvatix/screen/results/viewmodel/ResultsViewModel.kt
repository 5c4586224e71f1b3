/*
 * Results list state: the items, the ticket count, and scroll and animation flags.
 */
package ru.cyvatix.screen.results.viewmodel

import cyvatix.flights.search.results.baseitem.ResultItem

data class ResultsViewModel(
    val items: List<ResultItem>,
    val ticketsCount: Int,
    val scrollToTop: Boolean,
    val animate: Boolean,
)
