package com.calbelor.ui.screen.hotel.main.segment.amenities.room

/** The room amenities segment; [Empty] when the hotel names none. */
sealed class RoomAmenitiesModel {
    object Empty : RoomAmenitiesModel()
}
