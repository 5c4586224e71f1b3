package com.calbelor.ui.screen.hotel.main.segment.amenities.room

/** The amenities of the shown offer's room; [Empty] when the offer names none. */
sealed class RoomAmenitiesModel {
    object Empty : RoomAmenitiesModel()

    data class Amenities(val roomName: String, val amenities: List<String>) : RoomAmenitiesModel()
}
