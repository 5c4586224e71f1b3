package com.calbelor.ui.screen.hotel.main.segment.location

import com.calbelor.api.model.Coordinates

/** The hotel's location segment: its address and where it is on the map. */
data class HotelLocationModel(
    val address: String,
    val coordinates: Coordinates,
)
