package com.calbelor.api.model

/** A hotel of the hotels API: where it is ([cityId], [address], [coordinates]) and how it rates. */
data class Hotel(
    val id: Int,
    val name: String,
    val cityId: Int,
    val stars: Int,
    val rating: Int,
    val address: String,
    val coordinates: Coordinates,
)
