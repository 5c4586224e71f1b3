package com.calbelor.api.model

/** A point of interest of a city (a sight, a station, an airport); its [category] tells which. */
data class Poi(
    val id: Int,
    val name: String,
    val category: String,
    val coordinates: Coordinates,
)
