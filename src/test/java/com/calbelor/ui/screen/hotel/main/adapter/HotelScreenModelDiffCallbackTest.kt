/*
 * Checks HotelScreenModelDiffCallback over lists of the hotel screen's row models. Rows count as
 * the same item when they belong to the same model family, whatever state they are in. Contents
 * count as the same only for the identical instance. A null list has size zero, and a model of a
 * type the callback does not handle makes areItemsTheSame throw.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import com.calbelor.api.model.Coordinates
import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.screen.hotel.main.model.LoadingModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HotelScreenModelDiffCallbackTest {

    private val location = HotelLocationModel("Main st. 1", Coordinates(55.75, 37.61))

    @Test
    fun `segments match by type, whatever their state, and contents only by the same instance`() {
        val old = listOf<Any>(BestOfferModel.BestOfferInitial(1, false, 0f, 0, "", "$", true, false), location, RatingsModel.Loading, LoadingModel)
        val new = listOf<Any>(BestOfferModel.Error, location.copy(), RatingsModel.Empty, ErrorModel)
        val callback = HotelScreenModelDiffCallback(old, new)

        assertTrue(callback.areItemsTheSame(0, 0))
        assertTrue(callback.areItemsTheSame(1, 1))
        assertTrue(callback.areItemsTheSame(2, 2))
        // LoadingModel and ErrorModel are separate row types, so they are not one item.
        assertFalse(callback.areItemsTheSame(3, 3))
        // Old position 2 holds a RatingsModel and new position 1 holds a location, so crossed
        // types never match.
        assertFalse(callback.areItemsTheSame(2, 1))
        // An equal but newly built model still counts as changed.
        assertFalse(callback.areContentsTheSame(1, 1))
        // Passing the same list twice compares an instance with itself, which counts as unchanged.
        assertTrue(HotelScreenModelDiffCallback(old, old).areContentsTheSame(1, 1))
    }

    @Test
    fun `a missing list counts as empty and an unknown row type throws`() {
        val callback = HotelScreenModelDiffCallback(null, listOf(ReviewsModel.Error))
        assertEquals(0, callback.oldListSize)
        assertEquals(1, callback.newListSize)
        // With an empty old list the call at (0, 0) answers false instead of throwing.
        assertFalse(callback.areItemsTheSame(0, 0))

        val unknown = HotelScreenModelDiffCallback(listOf("row"), listOf(ReviewsModel.Error))
        try {
            unknown.areItemsTheSame(0, 0)
            throw AssertionError("expected IllegalArgumentException")
        } catch (e: IllegalArgumentException) {
            // The message names the model's simple class name, String here.
            assertEquals("Unsupported model type: String", e.message)
        }
    }
}
