/*
 * Results list item holding a ticket sign, a price, a passenger count and a carrier code.
 */
package ru.cyvatix.screen.results.viewmodel

import cyvatix.flights.search.results.baseitem.ResultItem

data class SapsanViewModel(
    val ticketSign: String,
    val price: Long,
    val passengersCount: Int,
    val carrierIata: String,
) : ResultItem
