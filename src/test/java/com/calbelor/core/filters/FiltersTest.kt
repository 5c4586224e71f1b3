/*
 * Exercises Filters over three fixed hotels whose offers differ by gate, price and option names.
 * result maps each surviving hotel id to the gate ids of its remaining offers, so each assertion
 * shows both which hotels pass and which offers they keep. The tests switch child filters on with
 * toggle and set the price range through params.
 */
package com.calbelor.core.filters

import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.PaymentNowFilter
import com.calbelor.core.filters.filter.PriceFilter
import com.calbelor.core.filters.filter.RefundableFilter
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import org.junit.Assert.assertEquals
import org.junit.Test

class FiltersTest {

    /**
     * Every offer has id 1 and the same room name, so the assertions tell offers apart only by
     * gate id.
     */
    private fun offer(gate: Int, price: Double, vararg options: String) =
        Proposal(1, "Room", Proposal.Gate(gate, "Gate $gate"), price, Proposal.Options(names = options.toSet()))

    private fun hotel(id: Int, stars: Int, vararg offers: Proposal) =
        GodHotel(Hotel(id, "Hotel $id", 1, stars, 80, "", Coordinates(0.0, 0.0)), offers.toList(), RoomsAvailability.HAS_ROOMS)

    /**
     * Hotel 1 (3 stars) has a refundable offer at gate 1 and a pay-now offer at gate 2. Hotel 2 (4
     * stars) has refundable plus pay-now at gate 3 and pay-now alone at gate 2. Hotel 3 (5 stars)
     * has both options at gate 1.
     */
    private val hotels = listOf(
        hotel(1, 3, offer(1, 100.0, "refundable", "pay_at_hotel"), offer(2, 90.0, "pay_now")),
        hotel(2, 4, offer(3, 120.0, "refundable", "pay_now"), offer(2, 80.0, "pay_now")),
        hotel(3, 5, offer(1, 300.0, "refundable", "pay_now")),
    )

    private fun Filters.result() = apply(hotels).associate { hotel -> hotel.hotel.id to hotel.offers.map { it.gate.id } }

    @Test
    fun `the offer filters must all hold for one and the same offer, and a hotel keeps only such offers`() {
        val filters = Filters(hotels, null, "en")
        filters.paymentFilters.childFilters.filter { it is RefundableFilter || it is PaymentNowFilter }.forEach { it.toggle() }
        // Hotel 1 is refundable at one gate and paid now at another: no offer is both.
        assertEquals(mapOf(2 to listOf(3), 3 to listOf(1)), filters.result())

        // The range 80..200 drops hotel 3, whose only offer costs 300. Hotel 2 keeps gate 3 at
        // 120; its 80 offer was already out for not being refundable.
        filters.priceFilter.params = PriceFilter.Params(80.0..200.0)
        assertEquals(mapOf(2 to listOf(3)), filters.result())
    }

    @Test
    fun `stars are a choice, a hotel of any chosen class passes`() {
        val filters = Filters(hotels, null, "en")
        // Toggles the 4- and 5-star children. Hotel 1 at 3 stars fails, and hotels 2 and 3 pass
        // because any one chosen class is enough.
        filters.starRatingFilters.childFilters.filter { it.numStars >= 4 }.forEach { it.toggle() }
        assertEquals(setOf(2, 3), filters.result().keys)
    }

    @Test
    fun `a restore sets the agencies that these hotels have by their gate, not by their place in the list`() {
        // Over the full list, this selects agency gate 1 and the 5-star class.
        val earlier = Filters(hotels, null, "en")
        earlier.agencyFilters.childFilters.single { it.gate.id == 1 }.toggle()
        earlier.starRatingFilters.childFilters.single { it.numStars == 5 }.toggle()
        // These hotels list the gates as 3, 2, 1.
        val filters = Filters(hotels.drop(1), null, "en")
        // The gate-1 selection has to land on the third entry of the new list. Hotel 3, at 5 stars
        // and with a gate-1 offer, is then the only match; hotel 2 has no gate-1 offer.
        filters.restore(earlier)
        assertEquals(mapOf(3 to listOf(1)), filters.result())
    }
}
