/*
 * Checks how TicketBaggageMapper, using a BaggageMapper for the allowance itself, turns a v1
 * BaggageInfo into TicketBaggage: included with its figures, not included, or unavailable when
 * there is no info at all.
 */
package ru.cyvatix.screen.ticket.adapter.v1.baggage

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.screen.ticket.features.baggage.domain.model.Baggage
import ru.cyvatix.screen.ticket.features.baggage.domain.model.TicketBaggage

class TicketBaggageMapperTest {

    private val mapper = TicketBaggageMapper(BaggageMapper())

    @Test
    fun `included baggage carries its bags, weights and dimensions, a missing allowance is unavailable`() {
        // Two bags of 23 give a total of 46, and 55 + 40 + 20 give a dimension sum of 115; the
        // integer inputs come out as doubles.
        assertEquals(
            TicketBaggage.Included(Baggage(count = 2, weight = 23.0, totalWeight = 46.0, length = 55.0, width = 40.0, height = 20.0, sumDimension = 115.0)),
            mapper.mapTicketBaggage(BaggageInfo(BaggageInfo.Type.BAGGAGE_INCLUDED, 2, 23, listOf(55, 40, 20))),
        )
        // No weight given: no total; not all three dimensions: no sum.
        val noWeight = mapper.mapTicketBaggage(BaggageInfo(BaggageInfo.Type.BAGGAGE_INCLUDED, 1, 0, listOf(55, 40))) as TicketBaggage.Included
        assertEquals(listOf(null, null), listOf(noWeight.baggage.totalWeight, noWeight.baggage.sumDimension))
        // A not-included type maps to NotIncluded, carrying no figures.
        assertEquals(TicketBaggage.NotIncluded, mapper.mapTicketBaggage(BaggageInfo(BaggageInfo.Type.BAGGAGE_NOT_INCLUDED, 0, 0, emptyList())))
        assertEquals(TicketBaggage.Unavailable, mapper.mapTicketBaggage(null))
    }
}
