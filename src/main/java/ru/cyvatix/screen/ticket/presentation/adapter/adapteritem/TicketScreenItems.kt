package ru.cyvatix.screen.ticket.presentation.adapter.adapteritem

import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParams
import ru.cyvatix.screen.ticket.features.schedule.model.TicketDirectsSchedule

/** The ticket's price with the agency that sells it; [showRates] when agencies offer it at all ([offersCount]). */
data class TicketPriceItem(
    val price: String,
    val gateName: String,
    val showRates: Boolean,
    val offersCount: Int,
) : TicketItem

/** The buy button as a row of the list. */
data class TicketBuyItem(val price: String, val gateName: String) : TicketItem

/** The ticket is sold as a charter. */
object TicketCharterItem : TicketItem

/** The media banner of the ticket screen's ad placement. */
data class TicketMediaBannerItem(val params: MediaBannerParams) : TicketItem

/** The direct flights of the ticket's carrier on the same days. */
data class TicketDirectsScheduleItem(val schedule: TicketDirectsSchedule) : TicketItem
