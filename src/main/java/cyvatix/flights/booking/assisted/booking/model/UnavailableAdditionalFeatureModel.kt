/*
 * Builds display text for unavailable extra features from string resources. The list-level
 * asString dispatches each model by subtype to its per-type asString and joins the results with ",
 * ". Carry-on items form one counted entry, while checked items are grouped by equal info, with
 * one entry per group.
 */
package cyvatix.flights.booking.assisted.booking.model

import android.content.res.Resources
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.domain.model.BaggageType
import cyvatix.flights.booking.assisted.util.asString
import cyvatix.flights.booking.assisted.util.title
import java.util.StringJoiner

// String resource with the display name of the baggage type
private fun BaggageType.titleRes(): Int = when (this) {
    BaggageType.CARRY_ON_BAGGAGE -> R.string.handbag
    BaggageType.CHECKED_BAGGAGE -> R.string.baggage_start
}

internal fun UnavailableAdditionalBaggageModel.asString(resources: Resources): String {
    val resultSummary = StringJoiner(", ")

    // All carry-on items make one entry whatever their allowance, e.g. three items give the
    // handbag title, a non-breaking space and "x3".
    val carryOnBaggage = baggage.filter { it.type == BaggageType.CARRY_ON_BAGGAGE }
    if (carryOnBaggage.isNotEmpty()) {
        val count = "${resources.getString(BaggageType.CARRY_ON_BAGGAGE.titleRes())}\u00A0x${carryOnBaggage.size}"
        resultSummary.add(count)
    }

    // Grouping by the item itself merges checked items only when they are equal, mapping each
    // distinct info to its list of copies.
    val checkedBaggage = baggage.filter { it.type == BaggageType.CHECKED_BAGGAGE }.groupBy { it }
    if (checkedBaggage.isNotEmpty()) {
        checkedBaggage.forEach { (info, size) ->
            val (_, _, weight, dimensions) = info.allowance
            val sizeAndWeight = StringJoiner(" ")
                .add(resources.getString(BaggageType.CHECKED_BAGGAGE.titleRes()))
                .apply {
                    // Weight takes precedence over dimensions; with neither, the entry is just the
                    // checked-baggage title before its count.
                    when {
                        weight != null -> add(resources.getString(R.string.baggage_weight, weight))
                        dimensions != null -> add(dimensions.asString(resources))
                    }
                }
                .toString()
            resultSummary.add("$sizeAndWeight\u00A0x${size.size}")
        }
    }

    return resultSummary.toString()
}

internal fun UnavailableInsurancesModel.asString(resources: Resources): String {
    val prefix = resources.getString(R.string.assisted_booking_insurance_title)
    // The count is printed unchanged, so zero gives "x0".
    return "$prefix\u00A0x$count"
}

internal fun UnavailableAdditionalServicesModel.asString(resources: Resources): String =
    services.joinToString { resources.getString(it.title) }

internal fun List<UnavailableAdditionalFeaturesModel>.asString(resources: Resources): String {
    val resultSummary = StringJoiner(", ")

    forEach {
        // Subtypes not listed here add nothing to the summary.
        when (it) {
            is UnavailableAdditionalBaggageModel -> resultSummary.add(it.asString(resources))
            is UnavailableInsurancesModel -> resultSummary.add(it.asString(resources))
            is UnavailableAdditionalServicesModel -> resultSummary.add(it.asString(resources))
        }
    }

    return resultSummary.toString()
}
