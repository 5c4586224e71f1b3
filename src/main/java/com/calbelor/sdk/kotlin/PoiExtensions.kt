package com.calbelor.sdk.kotlin

import com.calbelor.api.model.Poi

private const val AIRPORT_CATEGORY = "airport"

fun Poi.isAirport(): Boolean = category == AIRPORT_CATEGORY

/** The property form that the results map reads. */
val Poi.isAirport: Boolean
    @JvmName("isAirportPoi") get() = isAirport()
