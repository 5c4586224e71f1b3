/*
 * Defines the flight info sheet's simple rows. A typed wrapper around the shared RowDelegate is
 * paired with the delegates for the loading, baggage, punctuality, disclaimer and empty rows. Each
 * delegate matches its item class, inflates its layout and runs its bind lambda; the loading row
 * keeps the default lambda, which does nothing. The baggage, disclaimer and empty rows share one
 * text layout whose root is cast to a TextView.
 */
package ru.cyvatix.screen.flightinfo.view.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import cyvatix.common.ui.util.RowDelegate
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem

/** A row of the flight info sheet's items of type [I], inflated from [layout] and bound by [bind]. */
class FlightInfoRowDelegate<I : FlightInfoViewItem>(itemClass: Class<I>, layout: Int, bind: (item: I, view: View) -> Unit = { _, _ -> }) :
    RowDelegate<I, FlightInfoViewItem>(itemClass, layout, bind)

/** The delegates of the sheet's loading, baggage, punctuality, disclaimer and empty rows. */
fun flightInfoRowDelegates(): List<FlightInfoRowDelegate<*>> = listOf(
    FlightInfoRowDelegate(FlightInfoViewItem.FlightInfoLoading::class.java, R.layout.item_flight_info_loading),
    FlightInfoRowDelegate(FlightInfoViewItem.FlightBaggageDetails::class.java, R.layout.item_flight_info_text) { item, view ->
        val baggage = item.baggageInfo
        (view as TextView).text = when (baggage.bagsType) {
            // The when is an expression with no else, so it must cover every baggage type; a new
            // type needs its own branch before this compiles.
            BaggageInfo.Type.BAGGAGE_NOT_INCLUDED -> view.resources.getString(R.string.ticket_details_baggage_upsell_not_included)
            // The bag count and then the weight fill the string's two arguments, for example 1 and
            // 23 for one bag of 23 kg.
            BaggageInfo.Type.BAGGAGE_INCLUDED -> view.resources.getString(R.string.ticket_flight_info_baggage, baggage.maxBags, baggage.maxBagsKg)
        }
    },
    FlightInfoRowDelegate(FlightInfoViewItem.FlightPunctualityDetails::class.java, R.layout.item_flight_info_punctuality) { item, view ->
        val rating = item.flightRating
        // Both containers reuse a layout with a titleText, so each title is looked up inside its
        // own container rather than from the row's root.
        view.findViewById<ViewGroup>(R.id.arrivalPunctualityContainer).findViewById<TextView>(R.id.titleText).text =
            view.resources.getString(R.string.flight_info_punctuality_on_time, rating.onTimePercent)
        // No late arrival, no delay to tell.
        val delay = view.findViewById<ViewGroup>(R.id.delayPunctualityContainer)
        // An average delay of 0 or less hides the delay line. Its text is still set, so a reused
        // view that shows the line again has the right value.
        delay.isVisible = rating.averageDelayMinutes > 0
        delay.findViewById<TextView>(R.id.titleText).text =
            view.resources.getString(R.string.flight_info_punctuality_delay, rating.averageDelayMinutes)
    },
    FlightInfoRowDelegate(FlightInfoViewItem.FlightInfoDisclaimer::class.java, R.layout.item_flight_info_text) { _, view ->
        (view as TextView).setText(R.string.flight_info_disclaimer)
    },
    FlightInfoRowDelegate(FlightInfoViewItem.FlightInfoEmpty::class.java, R.layout.item_flight_info_text) { _, view ->
        (view as TextView).setText(R.string.flight_info_empty)
    },
)
