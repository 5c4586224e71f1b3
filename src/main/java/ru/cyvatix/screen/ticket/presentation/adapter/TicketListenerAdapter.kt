/*
 * Collects every tap and impression that the ticket screen's rows and buy button report into one
 * interface, together with the baggage upsell delegate's own Listener. The ticket presenters
 * implement it, and the row delegates call it.
 */
package ru.cyvatix.screen.ticket.presentation.adapter

import ru.cyvatix.screen.ticket.features.schedule.model.TicketDirectsSchedule.ScheduleItem.ScheduleItemType
import ru.cyvatix.screen.ticket.presentation.adapter.delegate.TicketBaggageUpsellDelegate

/** Everything the ticket screen's rows report. */
interface TicketListenerAdapter : TicketBaggageUpsellDelegate.Listener {

    fun onUpsaleItemClicked(ticketSign: String)

    fun onCharterClicked()

    fun onMediaBannerClick()

    fun onMediaBannerImpression()

    fun onBuyClicked()

    fun onPriceClicked()

    fun onDowngradedOfferBuyButtonClicked(offerCode: String)

    fun onVisaLayoverShowMoreClicked()

    /**
     * Both indexes come from the flight item: the flight's place in its segment and the segment's
     * place in the itinerary.
     */
    fun onFlightInfoClicked(flightIndex: Int, segmentIndex: Int)

    fun onDirectScheduleFlightClick(ticketSign: String, type: ScheduleItemType, position: Int)

    fun onDirectScheduleScroll(type: ScheduleItemType)
}
