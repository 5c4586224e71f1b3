package com.calbelor.core.hotel

/** Where the hotel screen was opened from. */
sealed class HotelSource {

    /** The search's results list. */
    object Results : HotelSource()
}
