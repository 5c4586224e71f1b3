/*
 * Renders a subscribed ticket as a card in a list of subscription items. onCreateViewHolder
 * inflates the card layout, and isForViewType claims only SubscriptionsTicket items.
 * onBindViewHolder either binds the whole card or, when a payload arrives, refreshes only the
 * parts that depend on state. The ViewHolder connects the three constructor callbacks to the card
 * body and its remove and update buttons, and fills the views through SubscriptionsViewUtils.
 * Dimming, badge, price and footer status are set on both paths, while dates, airline logo and
 * segments are set only on a full bind.
 */
package ru.cyvatix.screen.subscriptionsall.view.adapter

import android.content.res.ColorStateList
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.flights.search.results.ticket.ResultTicketSegmentView
import cyvatix.flights.search.results.ticket.model.SegmentViewState
import cyvatix.flights.search.results.ticket.model.badge.BadgePaletteColor
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_subscription_ticket.*
import ru.cyvatix.base.R
import ru.cyvatix.core.utils.extractFlightMetas
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsTicket
import ru.cyvatix.utils.extentions.toCarrierLogoMeta

/**
 * Each callback receives the ticket whose card was tapped; the delegate forwards items and keeps
 * no other state.
 */
class SubscriptionTicketAdapterDelegate(
    val ticketClickListener: (SubscriptionsTicket) -> Unit,
    val removeTicketClickListener: (SubscriptionsTicket) -> Unit,
    val updateTicketClickListener: (SubscriptionsTicket) -> Unit,
) : AbsListItemAdapterDelegate<SubscriptionsTicket, AllSubscriptionsListItem, SubscriptionTicketAdapterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_subscription_ticket, parent, false)
            .let { ViewHolder(it) }

    /**
     * The items list and position are not consulted: the type check alone decides, so every
     * SubscriptionsTicket in the list gets this card.
     */
    override fun isForViewType(item: AllSubscriptionsListItem, items: List<AllSubscriptionsListItem>, position: Int): Boolean =
        item is SubscriptionsTicket

    override fun onBindViewHolder(item: SubscriptionsTicket, holder: ViewHolder, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) { // Regular case, we need to render full content of ticket card
            holder.bind(item)
        } else { // When payloads are not empty, we need to update only ticket states on card
            // Only the first payload is read, and it must be a SubscriptionsTicket or the cast
            // throws; any later payloads are ignored. Because update skips dates, logo and
            // segments, those views keep what the last full bind drew.
            holder.update(payloads[0] as SubscriptionsTicket)
        }
    }

    inner class ViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        @Suppress("LongMethod")
        fun bind(item: SubscriptionsTicket) {
            // The listeners capture this item, so they are set again on every bind; a recycled
            // holder would otherwise report the ticket it showed before.
            content.setOnClickListener(SafeClickListener {
                // If status is disappeared, we do not allow user to open results
                if (!item.ticketDbModel.isDisappearedFromResults) {
                    ticketClickListener(item)
                }
            })

            btnRemove.setOnClickListener(SafeClickListener { removeTicketClickListener(item) })

            btnUpdate.setOnClickListener(SafeClickListener { updateTicketClickListener(item) })

            // Setup ticket actuality on content related to actuality
            val actualityRelatedViews = listOf(
                priceProgress,
                ticketPrice,
                ticketPriceDiff,
                ticketAirlineLogo,
                subscriptionDates,
                segmentsContainer,
                bottomDivider,
            )
            // Views are drawn at half alpha unless the ticket is actual and still present in
            // results. The badge, unknown-price text, buttons and footer are not in the list, so
            // they stay fully opaque.
            SubscriptionsViewUtils.setupActuality(actualityRelatedViews, shouldShowAsActual(item))
            setupBadge(item)

            SubscriptionsViewUtils.setupPrice(
                priceTextView = ticketPrice,
                priceUnknownTextView = ticketPriceUnknown,
                priceDiffView = ticketPriceDiff,
                price = item.ticketDbModel.price,
                priceDelta = item.ticketDbModel.priceDelta,
                passengersCount = item.ticketDbModel.searchParams.passengers.passengersCount,
                progress = priceProgress,
                status = item.status,
            )

            SubscriptionsViewUtils.setupDates(
                datesTextView = subscriptionDates,
                dates = item.ticketDbModel.searchParams.segments.map { it.date },
                passengersCount = item.ticketDbModel.searchParams.passengers.passengersCount
            )
            ticketAirlineLogo.setData(
                item.ticketDbModel.proposal.extractFlightMetas().toCarrierLogoMeta()
            )

            setSegments(item.segmentViewStates)

            subscriptionFooter.setStatus(item.status)
        }

        // Updates content with new Ticket item that is passed from payload.
        fun update(item: SubscriptionsTicket) {
            // The listeners are attached again so that clicks report the ticket from the payload,
            // not the one captured at the last full bind.
            content.setOnClickListener(SafeClickListener {
                // If status is disappeared, we do not allow user to open results
                if (!item.ticketDbModel.isDisappearedFromResults) {
                    ticketClickListener(item)
                }
            })

            btnRemove.setOnClickListener(SafeClickListener { removeTicketClickListener(item) })

            btnUpdate.setOnClickListener(SafeClickListener { updateTicketClickListener(item) })

            // Setup ticket actuality on content related to actuality
            val actualityRelatedViews = listOf(
                priceProgress,
                ticketPrice,
                ticketPriceDiff,
                ticketAirlineLogo,
                subscriptionDates,
                segmentsContainer,
                bottomDivider,
            )
            SubscriptionsViewUtils.setupActuality(actualityRelatedViews, shouldShowAsActual(item))
            setupBadge(item)

            SubscriptionsViewUtils.setupPrice(
                priceTextView = ticketPrice,
                priceUnknownTextView = ticketPriceUnknown,
                priceDiffView = ticketPriceDiff,
                price = item.ticketDbModel.price,
                priceDelta = item.ticketDbModel.priceDelta,
                passengersCount = item.ticketDbModel.searchParams.passengers.passengersCount,
                progress = priceProgress,
                status = item.status,
            )

            subscriptionFooter.setStatus(item.status)
        }

        /**
         * True only when isActual holds and the ticket has not disappeared from results, so a
         * disappeared ticket is dimmed even if isActual returns true.
         */
        fun shouldShowAsActual(ticket: SubscriptionsTicket): Boolean =
            ticket.isActual() && !ticket.ticketDbModel.isDisappearedFromResults

        fun setupBadge(ticket: SubscriptionsTicket) {
            val isTicketDisappearedFromResults: Boolean = ticket.ticketDbModel.isDisappearedFromResults
            // A disappeared ticket gets a red badge with the sold text; every other ticket gets a
            // blue badge with the plain ticket text.
            val badgeColor = if (isTicketDisappearedFromResults) {
                BadgePaletteColor.RED
            } else {
                BadgePaletteColor.BLUE
            }
            val badgeText = if (isTicketDisappearedFromResults) {
                R.string.subscription_badge_ticket_sold
            } else {
                R.string.subscription_badge_ticket
            }

            ticketBadge.apply {
                backgroundTintList = ColorStateList.valueOf(badgeColor.getValue(context))
                text = ticketBadge.context.getString(badgeText)
            }
        }

        fun setSegments(segments: List<SegmentViewState>) {
            // Clearing first is needed because holders are recycled; without it, segments from
            // earlier tickets would pile up above the new ones. An empty list leaves the container
            // empty.
            segmentsContainer.removeAllViews()
            segments.forEachIndexed { index, segmentViewState ->
                val segmentView = ResultTicketSegmentView(itemView.context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Only segments after the first get a top margin, so with three segments
                        // the gap appears twice, above the second and the third.
                        if (index != 0) {
                            topMargin = resources
                                .getDimensionPixelSize(R.dimen.results_margin_between_segments)
                        }
                    }

                    setData(segmentViewState)
                }
                segmentsContainer.addView(segmentView)
            }
        }
    }
}
