/*
 * Helpers that fill the views of subscription cards: dimming for content that is not actual, a
 * dates-and-passengers line for fixed-date and flexible subscriptions, and the price block with
 * its progress and diff views. Each function writes only into the views it is given and keeps no
 * state between calls. Callers such as the ticket card delegate can therefore call them in any
 * order on every bind.
 */
package ru.cyvatix.screen.subscriptionsall.view.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cyvatix.common.date.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptions.view.PriceDiffTextView
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel
import ru.cyvatix.utils.PriceUtil

// Some views related functions that might be useful to setup
// subscription content on different screens.
object SubscriptionsViewUtils {

    fun setupActuality(contentViews: List<View>, isActual: Boolean) {
        // Actual content gets full opacity and the rest gets half; every view in the list gets the
        // same value.
        contentViews.forEach { it.alpha = if (isActual) 1f else 0.5f }
    }

    @Suppress("MagicNumber")
    fun setupDates(
        datesTextView: TextView,
        dates: List<String>, // yyyy-MM-dd
        passengersCount: Int,
        dayDelta: Int = 0,
    ) {
        // With no dates the text view is left untouched, so a recycled view keeps its previous
        // text.
        if (dates.isEmpty()) return

        val resources = datesTextView.resources

        val dateRangeString = dates[0].formatDateString() // returns "4 сен"
        // A dayDelta of 3 appends " (±3 " plus the plural of days and a closing bracket; zero or a
        // negative value adds nothing.
        val dayDeltaString = if (dayDelta > 0) " (±$dayDelta ${resources.getQuantityString(R.plurals.days, dayDelta)})" else ""

        // When subscription doesn't have return ticket, only start date must be shown
        val datesString = if (dates.size == 1) {
            dateRangeString
        } else {
            "$dateRangeString – ${dates.last().formatDateString()}"
        }

        // passengersCount picks the plural form and is also the second format argument, after the
        // combined dates text.
        datesTextView.text = resources.getQuantityString(
            R.plurals.favorites_dates_and_passengers,
            passengersCount,
            datesString + dayDeltaString,
            passengersCount
        )
    }

    /**
     * Reformats the date as day plus abbreviated month in the device locale, dropping any dots
     * that the locale's short month names contain.
     */
    fun String.formatDateString() =
        DateUtils.convertDateFromTo(
            this,
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
            SimpleDateFormat("d MMM", Locale.getDefault())
        ).replace(".", "")

    fun setupDatesFlex(
        datesTextView: TextView,
        flexibleSubscription: FlexibleSubscriptionDatabaseModel,
    ) {
        val resources = datesTextView.resources
        // Flex subscriptions are shown for a single passenger
        val passengersCount = 1
        val datesString = buildString {
            // Months arrive as one string of English full month names separated by comma and
            // space. Null or empty gives an empty list, which leads to the anytime text.
            val monthNames = flexibleSubscription.months?.takeIf { it.isNotEmpty() }?.split(", ") ?: emptyList()

            if (monthNames.isNotEmpty()) {
                val originLocaleFormat = SimpleDateFormat("MMMM", Locale.US)
                val currentLocaleFormat = SimpleDateFormat("LLLL", Locale.getDefault())
                // Up to five months are listed by name, so "January, March" becomes the two
                // localized names joined by a comma; six or more collapse into a count.
                if (monthNames.size < 6) {
                    append(
                        monthNames.joinToString { originSingleMonthName ->
                            val number = SimpleDateFormat("M", Locale.US).format(originLocaleFormat.parse(originSingleMonthName))
                            val calendar = Calendar.getInstance()
                            // The day is set to 1 before the month, so that a current day such as
                            // 31 cannot roll the calendar into the next month when a shorter month
                            // is set.
                            calendar.set(Calendar.DAY_OF_MONTH, 1)
                            calendar.set(Calendar.MONTH, number.toInt() - 1)
                            currentLocaleFormat.format(calendar.time).lowercase().replaceFirstChar { it.uppercase() }
                        }
                    )
                } else {
                    append(resources.getQuantityString(R.plurals.n_months_template, monthNames.size, monthNames.size))
                }
            } else {
                // Empty months field means any dates
                append(resources.getString(R.string.anytime))
            }

            val durationMin = flexibleSubscription.durationMin
            val durationMax = flexibleSubscription.durationMax
            // Adding duration information for round trip tickets only
            val isRoundTrip = !flexibleSubscription.isOneWay
            // Duration is shown only for round trips with both bounds. The plural is picked by
            // durationMax, so a range of 5 to 7 uses the form for 7.
            if (isRoundTrip && durationMin != null && durationMax != null) {
                if (isNotEmpty()) append(" ${resources.getString(R.string.symbol_big_dot)} ")
                append(resources.getQuantityString(R.plurals.days_range, durationMax, durationMin, durationMax)) // 27–29 дней
            }
        }
        datesTextView.text = "$datesString, ${resources.getQuantityString(R.plurals.label_passengers, passengersCount, passengersCount)}"
    }

    @Suppress("UseDataClass")
    fun setupPrice(
        priceTextView: AppCompatTextView,
        priceUnknownTextView: AppCompatTextView,
        priceDiffView: PriceDiffTextView,
        price: Long,
        priceDelta: Long,
        passengersCount: Int,
        progress: View,
        status: SubscriptionStatus
    ) {
        val context = priceTextView.context
        val isSubscriptionUpdating = status == SubscriptionStatus.Updating
        progress.isGone = !isSubscriptionUpdating

        // A price of zero is treated as unknown. The unknown view then shows a searching message
        // while updating, or the unknown-price text otherwise.
        val isPriceKnown = price != 0L

        if (isPriceKnown) {
            priceTextView.text = PriceUtil.formatPriceWithCurrency(
                price,
                passengersCount,
            )
        } else {
            if (isSubscriptionUpdating) {
                priceUnknownTextView.text = context.getString(R.string.subscription_price_search)
            } else {
                priceUnknownTextView.text = context.getString(R.string.unknown_price)
            }
        }

        priceTextView.isVisible = isPriceKnown
        priceUnknownTextView.isVisible = !isPriceKnown

        // The diff is hidden while updating or when the delta is zero, yet setPriceDiff still
        // runs, so the view always holds the latest delta and passenger count.
        priceDiffView.isGone = isSubscriptionUpdating || priceDelta == 0L
        priceDiffView.setPriceDiff(priceDelta, passengersCount)
    }
}
