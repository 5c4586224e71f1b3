package com.ixdelia.utils.kotlin

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoUnit

object DateUtils {

    /** The last inhabited time zone to reach a date: UTC-11. */
    private val LAST_ZONE_ON_THE_PLANET = ZoneOffset.ofHours(-11)

    /**
     * True while yesterday's date is still the current date somewhere on the planet, so a trip
     * can still start on it.
     */
    fun isPreviousDayActualAnywhereOnThePlanet(): Boolean =
        LocalDate.now(LAST_ZONE_ON_THE_PLANET).isBefore(LocalDate.now())

    fun today(): LocalDate = LocalDate.now()

    fun tomorrow(): LocalDate = today().plusDays(1)

    /** The earliest date that is still current somewhere: yesterday while it lasts in UTC-11. */
    fun actualToday(): LocalDate =
        if (isPreviousDayActualAnywhereOnThePlanet()) today().minusDays(1) else today()

    /** Whole days from [from] to [to]; negative when [to] comes first. */
    fun daysBetween(from: LocalDate, to: LocalDate): Int = ChronoUnit.DAYS.between(from, to).toInt()

    /** Whole days between [from] and [to]: as above when [signed], else how many, whichever comes first. */
    fun daysBetween(from: LocalDate, to: LocalDate, signed: Boolean): Int =
        daysBetween(from, to).let { if (signed) it else Math.abs(it) }

    /** The local date and time of [millis] since the epoch, in the device's time zone. */
    fun fromTime(millis: Long): LocalDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())

    /** Whole minutes from [from] to [to]; negative when [to] comes first. */
    fun minutesBetween(from: LocalDateTime, to: LocalDateTime): Long = ChronoUnit.MINUTES.between(from, to)
}
