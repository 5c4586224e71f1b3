package com.calbelor.ui.screen.hotel.offers.view.upsale

import com.calbelor.api.model.Proposal

/**
 * A chip of the best offer that swaps it for a better one: [text] is the formatted surcharge; [selected] while the
 * better offer is the chosen one; [clickable] while it can be toggled.
 */
sealed class UpsaleModel {

    abstract val text: String
    abstract val selected: Boolean
    abstract val clickable: Boolean

    /** A better meal ([selectedMealType]) or free cancellation; [percentage] is the surcharge's share of the price. */
    data class MealTypeUpsaleModel(
        override val text: String,
        override val selected: Boolean,
        override val clickable: Boolean,
        val percentage: Double,
        val adults: Int,
        val children: Int,
        val nights: Int,
        val selectedMealType: Proposal.MealType,
        val hasRefundableUpsale: Boolean,
    ) : UpsaleModel()

    /** Another bed, [bedType]. */
    data class BedTypeUpsaleModel(
        override val selected: Boolean,
        override val clickable: Boolean,
        override val text: String,
        val bedType: Proposal.BedType?,
    ) : UpsaleModel()
}
