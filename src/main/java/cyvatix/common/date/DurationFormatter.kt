/*
 * Turns a duration in minutes into a rounded, localized label: whole days from two days up, whole
 * hours above eight hours, half-hour steps from 90 minutes, otherwise plain minutes.
 * getRoundedDurationString picks the case and each build function formats one.
 */
package cyvatix.common.date

import android.content.res.Resources
import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.roundToInt

object DurationFormatter {

  fun getRoundedDurationString(resources: Resources, minutes: Int): String {
    val hours = minutes / 60f
    // Days are truncated: 2879 minutes is 47.98 hours, so 1 day, and it falls to the hours branch
    // as 48 hours.
    val days = (hours / 24f).toInt()

    return when {
      days >= 2 -> buildDaysString(resources, days)
      hours > 8 -> buildHoursString(resources, hours.roundToInt())
      minutes >= 90 -> buildHalfHoursString(resources, hours, minutes)
      else -> buildMinutesString(resources, minutes)
    }
  }

  fun buildDaysString(resources: Resources, days: Int): String {
    return "$days ${resources.getQuantityString(R.plurals.days, days)}"
  }

  fun buildHoursString(resources: Resources, hours: Int): String {
    return "$hours ${resources.getQuantityString(R.plurals.hours, hours)}"
  }

  fun buildHalfHoursString(resources: Resources, hours: Float, minutes: Int): String {
    val minutesReminder = minutes % 60
    // A remainder of 16 to 45 minutes shows a half hour: 100 minutes gives 1.5 hours; otherwise it
    // rounds to whole hours.
    return if (minutesReminder in 16..45) {
      val roundedHours = floor(hours).toFloat() + 0.5f
      val quantityString = resources.getQuantityString(
        R.plurals.hours,
        if (roundedHours < 2) 2 else roundedHours.toInt()
      )
      "${DecimalFormat("#.#").format(roundedHours)} $quantityString"
    } else {
      buildHoursString(resources, hours.roundToInt())
    }
  }

  fun buildMinutesString(resources: Resources, minutes: Int): String {
    return "$minutes ${resources.getString(R.string.minute_short)}"
  }
}
