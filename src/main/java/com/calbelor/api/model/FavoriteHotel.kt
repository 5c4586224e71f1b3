package com.calbelor.api.model

/** A hotel the user keeps as a favorite, with its city. */
data class FavoriteHotel(val hotelId: Int, val name: String, val cityId: Int, val cityName: String)
