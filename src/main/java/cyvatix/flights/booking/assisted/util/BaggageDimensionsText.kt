/*
 * Formats baggage dimensions into a localized string resource, with the size as its argument.
 */
package cyvatix.flights.booking.assisted.util

import android.content.res.Resources
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.domain.model.BaggageDimensions

/** "158 cm" for the sum of the sides, "55×40×20 cm" for each side. */
fun BaggageDimensions.asString(resources: Resources): String {
    // MultipleDimensions joins its sides with "×", e.g. 55, 40 and 20 give "55×40×20";
    // TotalDimensions gives a single number such as "158".
    val size = when (this) {
        is BaggageDimensions.TotalDimensions -> totalDimensions.toString()
        is BaggageDimensions.MultipleDimensions -> multipleDimensions.toList().joinToString("×")
    }
    // The resource's format adds the unit around size.
    return resources.getString(R.string.assisted_booking_baggage_dimensions, size)
}
