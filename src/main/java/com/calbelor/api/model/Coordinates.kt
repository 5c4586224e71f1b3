/*
 * A point's latitude and longitude, as the DTOs' lat and lon carry them.
 */
package com.calbelor.api.model

data class Coordinates(
    val lat: Double,
    val lon: Double,
)
