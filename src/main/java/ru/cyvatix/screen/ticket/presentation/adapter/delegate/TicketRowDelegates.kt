/*
 * Binds ticket item types to their row layouts. ticketRowDelegates pairs item classes with a
 * layout and a bind lambda, which fills the row's views and routes its taps to the given
 * TicketListenerAdapter. The fragment puts this list into its ListDelegationAdapter next to the
 * baggage delegate, so an item type is shown only if a delegate there handles it. Binders run
 * again on every rebind and on recycled rows, so each one resets what it sets, such as visibility,
 * click listeners and child views.
 */
package ru.cyvatix.screen.ticket.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import cyvatix.common.date.DurationFormatter
import cyvatix.common.ui.util.RowDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticket.presentation.adapter.TicketListenerAdapter
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketBuyItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketCharterItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketDowngradedGateItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketMediaBannerItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketPriceItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketSegmentFlightItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketSegmentLayoverItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketSegmentTitleItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketUpsalesItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketVisaWarningItem

/** A row of the ticket screen's items of type [I], inflated from [layout] and bound by [bind]. */
class TicketRowDelegate<I : TicketItem>(itemClass: Class<I>, layout: Int, bind: (item: I, view: View) -> Unit) :
    RowDelegate<I, TicketItem>(itemClass, layout, bind)

/** The delegates of the ticket screen's rows other than the baggage upsell. */
fun ticketRowDelegates(listener: TicketListenerAdapter): List<TicketRowDelegate<*>> = listOf(
    TicketRowDelegate(TicketPriceItem::class.java, R.layout.item_ticket_price) { item, view ->
        view.findViewById<TextView>(R.id.tvPrice).text = item.price
        view.findViewById<TextView>(R.id.tvGate).text = item.gateName
        view.findViewById<TextView>(R.id.tvRates).apply {
            visibility = if (item.showRates) View.VISIBLE else View.GONE
            // The plural form follows offersCount, which is also the number formatted into the
            // text; the text is set even when the label is hidden.
            text = resources.getQuantityString(R.plurals.ticket_agencies_count, item.offersCount, item.offersCount)
            setOnClickListener { listener.onPriceClicked() }
        }
    },
    TicketRowDelegate(TicketBuyItem::class.java, R.layout.item_ticket_buy) { item, view ->
        view.findViewById<TextView>(R.id.btnBuyTicket).apply {
            // Uses the same ticket_buy_for label as the screen's buy button, filled with the
            // item's price, and taps go to the same onBuyClicked.
            text = resources.getString(R.string.ticket_buy_for, item.price)
            setOnClickListener { listener.onBuyClicked() }
        }
    },
    TicketRowDelegate(TicketCharterItem::class.java, R.layout.item_ticket_charter) { _, view ->
        view.setOnClickListener { listener.onCharterClicked() }
    },
    TicketRowDelegate(TicketVisaWarningItem::class.java, R.layout.item_ticket_visa_warning) { item, view ->
        view.findViewById<TextView>(R.id.tvHint).text =
            view.resources.getString(R.string.ticket_visa_warning, item.countyCodes.joinToString())
        view.findViewById<View>(R.id.btnMore).setOnClickListener { listener.onVisaLayoverShowMoreClicked() }
    },
    TicketRowDelegate(TicketDowngradedGateItem::class.java, R.layout.item_ticket_downgraded_gate) { item, view ->
        val text = view.findViewById<TextView>(R.id.tvDowngradedGate)
        val buy = view.findViewById<TextView>(R.id.btnDowngradedBuy)
        // Offer shows the gate name and price with a buy button that passes the offer's code.
        // Warning names only the gate and hides the button, so a recycled Offer row does not keep
        // showing it.
        when (item) {
            is TicketDowngradedGateItem.Offer -> {
                text.text = view.resources.getString(R.string.ticket_downgraded_gate_offer, item.gateName, item.price)
                buy.visibility = View.VISIBLE
                buy.setOnClickListener { listener.onDowngradedOfferBuyButtonClicked(item.offerCode) }
            }
            is TicketDowngradedGateItem.Warning -> {
                text.text = view.resources.getString(R.string.ticket_downgraded_gate_warning, item.gateName)
                buy.visibility = View.GONE
            }
        }
    },
    TicketRowDelegate(TicketSegmentTitleItem::class.java, R.layout.item_ticket_segment_title) { item, view ->
        view.findViewById<TextView>(R.id.tvSegmentTitle).text =
            view.resources.getString(R.string.ticket_segment_title, item.originCityName, item.destinationCityName)
        // The segment's duration is rounded by DurationFormatter, the same way as the flight and
        // transfer durations below.
        view.findViewById<TextView>(R.id.tvSegmentDuration).text =
            DurationFormatter.getRoundedDurationString(view.resources, item.durationInMinutes)
    },
    TicketRowDelegate(TicketSegmentFlightItem::class.java, R.layout.ticket_details_flight_view) { item, view ->
        view.findViewById<TextView>(R.id.tvCarrierInfo).text = item.carrierName
        // take(5) keeps the hours and minutes of an ISO local time; for example, "07:35:00"
        // becomes "07:35".
        view.findViewById<TextView>(R.id.tvDepartureTime).text = item.departureTime.take(5)
        view.findViewById<TextView>(R.id.tvDepartureDate).text = item.departureDate
        view.findViewById<TextView>(R.id.tvDepartureName).text = item.originCityName
        // The airport name and its IATA code share one line, separated by a space.
        view.findViewById<TextView>(R.id.tvDepartureAirport).text = "${item.originAirportName} ${item.originIata}"
        view.findViewById<TextView>(R.id.tvArrivalTime).text = item.arrivalTime.take(5)
        view.findViewById<TextView>(R.id.tvArrivalDate).text = item.arrivalDate
        view.findViewById<TextView>(R.id.tvArrivalName).text = item.destinationCityName
        view.findViewById<TextView>(R.id.tvArrivalAirport).text = "${item.destinationAirportName} ${item.destinationIata}"
        view.findViewById<TextView>(R.id.tvFlightDuration).text =
            DurationFormatter.getRoundedDurationString(view.resources, item.durationInMinutes)
        val stops = view.findViewById<LinearLayout>(R.id.llTechnicalStops)
        // Cleared first because the row may be recycled from another flight. One text per stop is
        // then added, naming the city, or the airport code when the city is null.
        stops.removeAllViews()
        item.technicalStops.forEach { stop ->
            stops.addView(TextView(view.context).apply {
                text = view.resources.getString(R.string.ticket_technical_stop, stop.cityName ?: stop.airportCode)
            })
        }
        // Passing null removes any listener left on a recycled row, so only flights whose info is
        // available react to taps.
        view.findViewById<View>(R.id.headerView).setOnClickListener(
            if (item.isFlightInfoAvailable) View.OnClickListener {
                listener.onFlightInfoClicked(flightIndex = item.positionInSegment, segmentIndex = item.segmentPosition)
            } else null
        )
    },
    TicketRowDelegate(TicketSegmentLayoverItem::class.java, R.layout.item_ticket_segment_layover) { item, view ->
        view.findViewById<TextView>(R.id.transferDurationText).text = view.resources.getString(
            R.string.ticket_transfer, DurationFormatter.getRoundedDurationString(view.resources, item.durationInMinutes)
        )
    },
    TicketRowDelegate(TicketUpsalesItem::class.java, R.layout.item_ticket_upsale_block) { item, view ->
        val block = view as ViewGroup
        // The block's children are rebuilt on every bind: one inflated row per upsale, each
        // showing the formatted time saved and the price delta after a "+", and reporting its
        // ticket sign when tapped.
        block.removeAllViews()
        item.upsales.forEach { upsale ->
            val row = LayoutInflater.from(view.context).inflate(R.layout.view_ticket_upsale, block, false)
            row.findViewById<TextView>(R.id.tvText).text =
                view.resources.getString(R.string.ticket_upsale_faster, upsale.durationDelta)
            row.findViewById<TextView>(R.id.tvPriceDelta).text = "+${upsale.priceDelta}"
            row.setOnClickListener { listener.onUpsaleItemClicked(upsale.ticketSign) }
            block.addView(row)
        }
    },
    TicketRowDelegate(TicketMediaBannerItem::class.java, R.layout.item_ticket_media_banner) { item, view ->
        view.findViewById<SimpleDraweeView>(R.id.ivBanner).setImageURI(item.params.bannerUrl)
        // An impression is reported on every bind of this row, including rebinds after a new view
        // state, rather than once per banner.
        view.setOnClickListener { listener.onMediaBannerClick() }
        listener.onMediaBannerImpression()
    },
)
