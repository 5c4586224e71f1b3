/*
 * Shows one direction offer as a card in a Groupie list. The two-argument bind writes the price,
 * then runs helpers that each read the offer and set one group of views. hasLayoverMessage
 * (non-blank layover text) decides which days view is used, which date text is built and whether
 * the found-ago time appears. The five-argument bind attaches the card's click listener.
 */
package cyvatix.explore.direction.offers.view.model

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.ConfigurationCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible

import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getThemeAttribute
import cyvatix.common.ui.util.onSafeClick
import cyvatix.explore.direction.offers.R
import cyvatix.explore.direction.offers.domain.model.OffersDirection

import com.ixdelia.utils.kotlin.DateToStringFormatter
import com.ixdelia.utils.kotlin.DateUtils
import com.ixdelia.utils.kotlin.getDisplayName
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.item_direction_offers.*

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.TextStyle

/**
 * hasHighlight affects the card only together with a non-null badge, whose color then becomes the
 * stroke.
 */
open class DirectionOffersListItem(
    private val displayPrice: String,
    private val hasHighlight: Boolean,
    private val badge: Badge?,
    val offer: OffersDirection
) : Item() {

    override fun bind(viewHolder: GroupieViewHolder, position: Int, payloads: MutableList<Any>, clickListener: OnItemClickListener?, longClickListener: OnItemLongClickListener?) {
        super.bind(viewHolder, position, payloads, clickListener, longClickListener)
        // The callback passes this item rather than a position, so the handler can read offer;
        // with a null clickListener a click does nothing.
        val listener: (View) -> Unit = { v -> clickListener?.onItemClick(this@DirectionOffersListItem, v) }
        viewHolder.offerCardView.setOnClickListener(listener.onSafeClick())
    }

    override fun getLayout() = VIEW_TYPE

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = with(viewHolder) {
        priceTextView.text = displayPrice
        showDurationDaysInfo()
        showDateRangeInfo()
        showRelevanceInfo()
        showLayoverInfo()
        updateBadge()
    }

    // Number of days
    private fun GroupieViewHolder.showDurationDaysInfo() {
        val offer = offer
        // With a layover message the count goes to the calendar view, otherwise to the plain one;
        // daysCount 3 picks the plural for 3. A null daysCount gives null text and both views
        // hidden.
        val daysView = if (offer.hasLayoverMessage()) calendarDaysCountTextView else daysCountTextView
        daysView.text = offer.daysCount?.let { days ->
            itemView.context.resources.run {
                val dayString = getQuantityString(R.plurals.days, days)
                getString(R.string.countable_space_placeholder, days, dayString)
            }
        }
        with(calendarDaysCountTextView) {
            isVisible = offer.daysCount != null && offer.hasLayoverMessage()
        }
        with(daysCountTextView) {
            isVisible = offer.daysCount != null && !offer.hasLayoverMessage()
        }
    }

    // Date range when there is a layover message, otherwise the departure month
    private fun GroupieViewHolder.showDateRangeInfo() {
        val offer = offer
        dateRangeTextView.text = if (offer.hasLayoverMessage()) {
            dateRangeInfoString(
                context = dateRangeTextView.context,
                withDayOfWeek = offer.isOneWay,
                withYear = offer.isDifferentYear
            )
        } else {
            monthInfoString(
                context = dateRangeTextView.context,
                withYear = offer.isDifferentYear
            )
        }
        // Without a returnDate the range is the single departure day.
        dateRangeView.setSelectionDateRange(
            offer.departDate,
            offer.returnDate ?: offer.departDate
        )
        // Infix and binds tighter than !=, so the night bits are masked first; NO and UNDEFINED
        // both count as day mode and get the shadow.
        val isDayMode = itemView.context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
        dateRangeView.setShouldDisplayShadow(isDayMode)
    }

    private fun dateRangeDisplayString(): String = with(offer) {
        DateToStringFormatter.format(departDate, returnDate, false)
    }

    private fun dayOfWeekDisplayString(resources: Resources): String {
        // First configured locale; TextStyle.SHORT gives the abbreviated departure weekday.
        val locale = ConfigurationCompat.getLocales(resources.configuration).get(0)
        return offer.departDate.dayOfWeek.getDisplayName(TextStyle.SHORT, locale)
    }

    private fun monthInfoString(context: Context, withYear: Boolean): CharSequence {
        val departMonth = offer.departDate.month.getDisplayName(
            ConfigurationCompat.getLocales(context.resources.configuration).get(0)
        ).capitalize()

        return buildSpannedString {
            append(departMonth)
            // Only the year goes inside the secondary-color span; without withYear the span is
            // empty.
            color(context.theme.getThemeAttribute(android.R.attr.textColorSecondary)) {
                if (withYear) append(" ${offer.departDate.year}")
            }
        }
    }

    private fun dateRangeInfoString(
        context: Context,
        withDayOfWeek: Boolean,
        withYear: Boolean
    ): CharSequence {
        return buildSpannedString {
            append(dateRangeDisplayString())
            color(context.theme.getThemeAttribute(android.R.attr.textColorSecondary)) {
                if (withDayOfWeek) append(", ${dayOfWeekDisplayString(context.resources)}")
                if (withYear) {
                    append(" ")
                    // Uses the return year when present, so a range ending in the next year shows
                    // the later year.
                    append((offer.returnDate?.year ?: offer.departDate.year).toString())
                }
            }
        }
    }

    private fun GroupieViewHolder.showRelevanceInfo() {
        // Set to null unless there is a layover message and a foundAt time, which also clears a
        // recycled view.
        lastUpdateTextView.text = offer.takeIf { it.hasLayoverMessage() }?.foundAt?.let { timestamp ->
            getFoundAgoString(timestamp, itemView.context.resources)
        }
    }

    private fun getFoundAgoString(time: LocalDateTime, resources: Resources): String {
        val min = DateUtils.minutesBetween(time, LocalDateTime.now())
        // Age in minutes: 0–5 is now, 6–59 minutes, 60–1440 whole hours (150 → 2), above that
        // whole days (3000 → 2). A foundAt after now gives a negative count, which falls to the
        // days branch and truncates toward zero.
        return when {
            0L <= min && 5 >= min -> resources.getString(R.string.explore_city_offer_found_now)
            6 <= min && 59 >= min -> resources.getString(R.string.explore_city_offer_found_mins_ago, min)
            60 <= min && TimeUnit.DAYS.toMinutes(1) >= min -> resources.getString(R.string.explore_city_offer_found_hours_ago, TimeUnit.MINUTES.toHours(min))
            else -> TimeUnit.MINUTES.toDays(min).toInt().let { days ->
                resources.getQuantityString(R.plurals.explore_city_offer_found_days_ago, days, days)
            }
        }
    }

    // Layover info, date range
    private fun GroupieViewHolder.showLayoverInfo() {
        with(offer) {
            layoverTextView.apply {
                // Elvis binds tighter than &&, so a null isDangerous counts as false.
                isActivated = hasLayoverMessage() && layoverInfo?.isDangerous ?: false
                // Falls back to the date range only when layoverInfo or its text is null.
                text = layoverInfo?.text ?: dateRangeDisplayString()
            }
        }
    }

    private fun GroupieViewHolder.updateBadge() {
        badgeTextView.apply {
            isVisible = badge != null
            badge?.let {
                (background as? GradientDrawable)?.setColor(getColor(it.colorRes))
                text = resources.getString(it.stringRes)
            }
        }

        // Set on every bind, so a recycled card drops an earlier highlight.
        offerCardView.setStrokeColor(
            if (hasHighlight && badge != null) {
                ResourcesCompat.getColor(itemView.resources, badge.colorRes, itemView.context.theme)
            } else {
                Color.TRANSPARENT
            }
        )
    }

    private val OffersDirection.isOneWay get() = daysCount == null || returnDate == null

    /**
     * Reads today's date on each access; true if the departure year, or a present return year,
     * differs from the current year.
     */
    private val OffersDirection.isDifferentYear: Boolean
        get() {
            val currentYear = LocalDate.now().year
            return departDate.year != currentYear || returnDate?.let { it.year != currentYear } == true
        }

    /**
     * Null, empty and whitespace-only text all mean no message.
     */
    private fun OffersDirection.hasLayoverMessage() = !layoverInfo?.text.isNullOrBlank()

    /**
     * With both false, clicks are handled only by the card listener set in the five-argument bind.
     */
    override fun isClickable(): Boolean = false

    override fun isLongClickable(): Boolean = false

    companion object {
        val VIEW_TYPE = R.layout.item_direction_offers
    }
}
