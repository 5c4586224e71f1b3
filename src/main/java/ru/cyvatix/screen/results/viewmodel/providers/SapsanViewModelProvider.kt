/*
 * Maps a proposal and its position into a SapsanViewModel, using the proposal's sign, its price
 * and its validating carrier, or an empty string when the carrier is absent.
 */
package ru.cyvatix.screen.results.viewmodel.providers

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.screen.results.viewmodel.SapsanViewModel

object SapsanViewModelProvider {

    fun getViewModel(
        ticket: Proposal,
        searchResultPosition: Int
    ): SapsanViewModel = SapsanViewModel(
        ticketSign = ticket.sign,
        price = ticket.price,
        passengersCount = searchResultPosition,
        carrierIata = ticket.validatingCarrier.orEmpty()
    )
}
