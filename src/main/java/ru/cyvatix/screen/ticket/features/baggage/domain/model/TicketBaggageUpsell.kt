/*
 * Models an extra-baggage offer as available at an extra price, already added, or unavailable.
 */
package ru.cyvatix.screen.ticket.features.baggage.domain.model

import cyvatix.shared.price.Price

sealed class TicketBaggageUpsell {
    data class Available(val extraPrice: Price) : TicketBaggageUpsell()
    object Added : TicketBaggageUpsell()
    object Unavailable : TicketBaggageUpsell()
}
