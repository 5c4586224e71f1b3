package com.calbelor.ui.screen.hotel.offers.view.offer

/**
 * One offer as the hotel screen shows it. An outdated offer's price is no longer sure: tapping it
 * carries its room, gate and expiration timeout rather than booking.
 */
data class OfferModel(
    val roomId: Int,
    val gateId: Int,
    /** The formatted price; empty when unknown. */
    val price: String,
    val isOutdated: Boolean,
    val expirationTimeout: Long,
)
