package com.calbelor.ui.screen.hotel.analytics

/** Which control on the hotel screen led to a booking or a room choice. */
enum class RoomSelectReferrer {
    FLOATING_BUTTON,
    BEST_OFFER,
}
