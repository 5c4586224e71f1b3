/*
 * Calendar day cell that shows the day number and, when allowed, a price coloured by its state.
 * bind stores the model, applies the day's visibility, enabled flag, typeface, drawable state and
 * accessibility text, then the price. It finishes with refreshDrawableState so
 * onCreateDrawableState can merge the custom state attribute. Taps land on the overlay view and go
 * to the bound day's dateSelector unless the day is disabled.
 */
package ru.cyvatix.screen.pricecalendar.calendar.day

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.ixdelia.ui.calendar.model.DateState
import com.ixdelia.ui.calendar.model.DayItem
import com.ixdelia.ui.calendar.view.BaseCalendarDayView
import com.ixdelia.ui.calendar.view.CalendarDayViewContentDescriptionSetter
import com.ixdelia.ui.calendar.view.DayStateConverter
import com.ixdelia.ui.calendar.view.DayTextView
import ru.cyvatix.base.R
import ru.cyvatix.screen.pricecalendar.model.PriceInfo

class DayPriceView(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), BaseCalendarDayView<DayPriceItem> {

    private var model: DayPriceItem? = null
    /**
     * The extra drawable state merged into this view. It starts as disabled and is recomputed on
     * every bindDayInfo.
     */
    private var state: Int = R.attr.cdv_state_disabled

    init {
        inflate(context, R.layout.price_calendar_item_day_with_price, this)
        setBackgroundResource(R.drawable.bg_calendar_day)
        // The listener reads model at tap time, so it always acts on the latest bound day and does
        // nothing before the first bind.
        findViewById<View>(R.id.overlayView).setOnClickListener(
            object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    model?.dayInfo?.apply {
                        if (!isDisabled)
                            dateSelector.onDateSelect(date)
                    }
                }
            }
        )
    }

    private fun bindDayInfo(day: DayItem) {
        visibility = if (day.isVisible) View.VISIBLE else View.INVISIBLE
        // Goes through the overridden setEnabled, which also enables or disables the overlay.
        isEnabled = day.isSelectable
        findViewById<DayTextView>(R.id.dayTextView).text = day.date.dayOfMonth.toString()
        // Every date state other than DEFAULT, such as a selected or in-range day, shows the
        // number in bold.
        findViewById<DayTextView>(R.id.dayTextView).typeface = when (day.dateSelector.getDateState(day.date)) {
            DateState.DEFAULT -> Typeface.defaultFromStyle(Typeface.NORMAL)
            else -> Typeface.defaultFromStyle(Typeface.BOLD)
        }
        state = DayStateConverter.convert(day, context.resources.getBoolean(cyvatix.common.ui.util.R.bool.is_rtl))
        // The text view falls back to the disabled state when the day is not enabled, while state
        // keeps the converted value for the container.
        findViewById<DayTextView>(R.id.dayTextView).setState(if (day.isEnabled) state else R.attr.cdv_state_disabled)
        CalendarDayViewContentDescriptionSetter.addDateContentDescription(
            day,
            this,
        )
        // The overlay gets the same description because it is the view that receives taps.
        findViewById<View>(R.id.overlayView).apply {
            CalendarDayViewContentDescriptionSetter.addDateContentDescription(
                day,
                this,
            )
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // +1 for newly defined state
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        // Adds the one slot reserved above; it only takes effect after refreshDrawableState, as
        // called at the end of bind.
        mergeDrawableStates(drawableState, intArrayOf(state))
        return drawableState
    }

    override fun bind(model: DayPriceItem) {
        this.model = model
        bindDayInfo(model.dayInfo)
        // Must follow bindDayInfo, because bindPriceInfo reads isEnabled, which bindDayInfo sets.
        bindPriceInfo(model.priceInfo, model.dayInfo.getSelectionState())
        refreshDrawableState()
    }

    private fun bindPriceInfo(
        priceInfo: PriceInfo?,
        dateState: DateState
    ) {
        val price = priceInfo?.price
        val priceColor =
            if (priceInfo?.priceState == PriceInfo.PriceState.LOW) R.color.cv_text_accent_secondary
            else R.color.calendar_text_price
        // Days in any of the four selected states hide their price. Other days show it only if
        // enabled, defaulting to true when no model is bound.
        val switchShowPrigeFlag = when (dateState) {
            DateState.SELECTED_SINGLE,
            DateState.SELECTED_BOTH,
            DateState.SELECTED_START,
            DateState.SELECTED_END -> false
            else -> model?.dayInfo?.isEnabled ?: true
        }
        findViewById<TextView>(R.id.priceTextView).apply {
            // Text is cleared whenever the price is missing, the view is disabled or the flag
            // above is false, so a reused cell never keeps an old price.
            text = if (price != null && this@DayPriceView.isEnabled && switchShowPrigeFlag) price else null
        }
        findViewById<TextView>(R.id.priceTextView).setTextColor(ContextCompat.getColor(context, priceColor))
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<View>(R.id.overlayView).apply {
            // Keeps the clickable overlay in step with this view's enabled flag.
            isEnabled = enabled
        }
    }
}
