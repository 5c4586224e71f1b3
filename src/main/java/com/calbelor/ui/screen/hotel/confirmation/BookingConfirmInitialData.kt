package com.calbelor.ui.screen.hotel.confirmation

import com.calbelor.api.model.Proposal

/** What the booking confirmation opens with: the offer to book. */
data class BookingConfirmInitialData(val offer: Proposal)
