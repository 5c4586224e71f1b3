/*
 * Exercises the upsale mapper and the price-delta filter on tickets built in memory from the
 * search engine's mutable models. The mapper turns a shown ticket and a candidate into a
 * TicketUpsale of their differences. The filter decides whether a candidate's extra price is
 * within what may be offered.
 */
package ru.cyvatix.screen.ticket

import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.TicketSegment
import cyvatix.flights.search.engine.processing.internal.model.MutableProposal
import cyvatix.flights.search.engine.processing.internal.model.MutableTicket
import cyvatix.shared.price.Currency
import cyvatix.shared.price.Price
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.Duration
import ru.cyvatix.screen.ticket.adapter.v2.upsale.mapper.UpsaleMapper
import ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.filter.FilterByPriceDeltaUseCase
import ru.cyvatix.screen.ticket.domain.model.TicketUpsale
import ru.cyvatix.screen.ticket.features.offer.model.TicketOfferType

class TicketUpsaleTest {

    /**
     * Every proposal uses the unified currency and the same Price for both its price fields, so a
     * ticket's price is exactly [price].
     */
    private fun proposal(price: Double) = Price(price, Currency.UNIFIED, 1).let {
        MutableProposal(mutableListOf(), "gate", "p$price", it, emptyMap(), it, 1.0)
    }

    /**
     * Each ticket has one segment lasting [hours] and one proposal, which is also its main
     * proposal.
     */
    private fun ticket(sign: String, hours: Long, price: Double): Ticket = MutableTicket(
        badges = mutableListOf(),
        proposals = MutableTicket.MutableProposals(mutableListOf(proposal(price)), proposal(price), null),
        rating = 0.0,
        segments = listOf(TicketSegment().apply { duration = Duration.ofHours(hours) }),
        signature = sign,
        tags = mutableListOf(),
    )

    @Test
    fun `an upsale carries its duration and price deltas against the shown ticket`() {
        val upsale = UpsaleMapper()(ticket("a", 5, 10_000.0), ticket("b", 3, 12_500.0), TicketOfferType.MAIN)

        // Deltas are the candidate minus the shown ticket: 3 − 5 hours gives −2 hours, and 12,500
        // − 10,000 gives 2,500.
        assertEquals(TicketUpsale(ticketSign = "b", durationDelta = Duration.ofHours(-2), priceDelta = 2_500L), upsale)
    }

    @Test(expected = IllegalArgumentException::class)
    fun `the baggage offer type needs baggage proposals`() {
        UpsaleMapper()(ticket("a", 5, 10_000.0), ticket("b", 3, 12_500.0), TicketOfferType.BAGGAGE)
    }

    @Test
    fun `the allowed price delta shrinks as the candidate's price band rises`() {
        // The filter takes the shown ticket first and the candidate second, and passes when the
        // candidate's extra price fits the allowance of its band.
        val filter = FilterByPriceDeltaUseCase()
        val target = ticket("a", 5, 10_000.0)

        assertTrue(filter(target, ticket("b", 3, 12_000.0)))   // 25% band: 2,000 <= 3,000
        assertFalse(filter(target, ticket("c", 3, 16_000.0)))  // 25% band: 6,000 > 4,000
        assertTrue(filter(ticket("d", 5, 3_000.0), ticket("e", 3, 5_000.0))) // first band: up to its whole price
    }
}
