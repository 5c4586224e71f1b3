/*
 * Holds the ticket count and lowest price reported with a search status.
 */
package ru.cyvatix.search

data class SearchTicketsInfo(
    val ticketsCount: Int,
    val minPrice: Long
)
