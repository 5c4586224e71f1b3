package com.ixdelia.utils.kotlin

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

object DateUtils {

    /** The last inhabited time zone to reach a date: UTC-11. */
    private val LAST_ZONE_ON_THE_PLANET = ZoneOffset.ofHours(-11)

    /**
     * True while yesterday's date is still the current date somewhere on the planet, so a trip
     * can still start on it.
     */
    fun isPreviousDayActualAnywhereOnThePlanet(): Boolean =
        LocalDate.now(LAST_ZONE_ON_THE_PLANET).isBefore(LocalDate.now())
}
