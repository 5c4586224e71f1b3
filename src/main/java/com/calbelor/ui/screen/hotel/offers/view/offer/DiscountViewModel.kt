package com.calbelor.ui.screen.hotel.offers.view.offer

/** An offer's discount: by how many percent, and the formatted price before it. */
data class DiscountViewModel(
    val changePercentage: Int,
    val oldPrice: String,
)
