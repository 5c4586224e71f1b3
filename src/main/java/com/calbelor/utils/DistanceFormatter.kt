package com.calbelor.utils

import com.calbelor.core.R
import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.resources.StringProvider
import java.text.NumberFormat
import javax.inject.Inject

/** Formats the distance filter's distances (in the profile's units) for its rows. */
class DistanceFormatter @Inject constructor(private val stringProvider: StringProvider) {

    /** [meters] in kilometres or miles, to a tenth: "2.4 km". */
    fun format(meters: Double, unitSystem: UnitSystem): String {
        val (value, symbol) = when (unitSystem) {
            UnitSystem.METRIC -> meters / METERS_IN_KILOMETER to R.string.hl_kilometers_symbol
            UnitSystem.NON_METRIC -> meters / METERS_IN_MILE to R.string.hl_miles_symbol
        }
        val number = NumberFormat.getNumberInstance().apply {
            minimumFractionDigits = 1
            maximumFractionDigits = 1
        }.format(value)
        return "$number\u00A0${stringProvider.getString(symbol)}"
    }

    private companion object {
        const val METERS_IN_KILOMETER = 1000.0
        const val METERS_IN_MILE = 1609.344
    }
}
