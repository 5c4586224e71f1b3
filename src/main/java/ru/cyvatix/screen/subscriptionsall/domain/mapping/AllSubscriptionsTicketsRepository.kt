/*
 * Maps stored ticket subscriptions to list items and exposes the removal and addition events the
 * screen reacts to. loadTicketSubscriptions reads all tickets synchronously and converts each one
 * via toListItem. toListItem takes segments, route, flight dates and actuality from the common
 * repository, builds segment view states from the saved proposal and picks a status.
 * getTicketEventsObservable merges three filtered change streams with the added-tickets stream
 * into one TicketEvent stream.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping

import io.reactivex.Observable
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.core.search.LayoverComposer
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository
import ru.cyvatix.screen.results.viewmodel.providers.SegmentViewStateProvider
import ru.cyvatix.screen.subscriptionsall.domain.mapping.events.TicketEvent
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsTicket

class AllSubscriptionsTicketsRepository(
    private val commonRepository: AllSubscriptionsCommonRepository,
    private val segmentViewStateProvider: SegmentViewStateProvider,
    private val subscriptionTasksRepository: SubscriptionTasksRepository,
    private val subscriptionsUpdateRepository: SubscriptionsUpdateRepository,
    private val ticketSubscriptionsRepository: TicketSubscriptionsRepository
) {
    /**
     * One composer instance is shared by every toListItem call.
     */
    private val layoverComposer = LayoverComposer()

    /**
     * Each removal stream subscribes to observe() on its own, so a change matching several flags
     * yields one event per matching stream; an error from any source ends the merged stream.
     */
    fun getTicketEventsObservable(): Observable<TicketEvent> {
        return Observable.merge(
            listOf(
                getRemovingTicketsIdsObservable(),
                getRemovedTicketsIdsSuccessObservable(),
                getRemovedTicketsIdsErrorObservable(),
                getAddedTicketsIdsObservable()
            )
        )
    }

    fun loadTicketSubscriptions(): List<SubscriptionsTicket> {
        return ticketSubscriptionsRepository.allTicketsSync.toListItems()
    }

    fun List<TicketSubscriptionDBData>.toListItems(): List<SubscriptionsTicket> = map { toListItem(it) }

    fun toListItem(ticketDb: TicketSubscriptionDBData): SubscriptionsTicket {
        val segments = commonRepository.getSubscriptionSegments(ticketDb.searchParams.segments)
        return SubscriptionsTicket(
            segments = segments,
            tripRoute = commonRepository.getTripRoute(segments),
            actual = commonRepository.isActual(getSubscriptionDate(ticketDb)),
            createdAt = LocalDateTime.parse(ticketDb.createdAt, DateTimeFormatter.ISO_DATE_TIME),
            flightDates = commonRepository.getFlightDates(ticketDb.searchParams.segments),
            ticketDbModel = ticketDb,
            segmentViewStates = ticketDb.proposal.segments.map { segment ->
                segment.layovers = layoverComposer.buildLayoversForSegment(segment, emptyMap())
                // Layovers are first written onto the proposal's segment in place, with an empty
                // map as the second argument, so mapping mutates the stored model before the
                // segment reaches the view-state provider.
                segmentViewStateProvider.getViewModel(segment)
            },
            status = getTicketSubscriptionStatus(ticketDb)
        )
    }

    /**
     * The first match wins. Removal beats an ongoing update, which beats the disappeared flag, and
     * the date and price checks come after that.
     */
    fun getTicketSubscriptionStatus(ticket: TicketSubscriptionDBData): SubscriptionStatus = when {
        // task type 2 is the removal task
        subscriptionTasksRepository.hasSubscriptionTask(ticket.ticketId, 2) -> SubscriptionStatus.Removing
        // Updating is shown only while a search runs and this ticket's searchParams equal the ones
        // being refreshed.
        subscriptionsUpdateRepository.isSearching && ticket.searchParams == subscriptionsUpdateRepository.updatingSearchParams() -> SubscriptionStatus.Updating
        ticket.isDisappearedFromResults -> SubscriptionStatus.DisappearedFromResult
        !commonRepository.isActual(getSubscriptionDate(ticket)) -> SubscriptionStatus.Outdated
        // A ticket that also has a known price falls to Updated, stamped with its createdAt rather
        // than the current time.
        commonRepository.isPriceUnknown(ticket.price) -> SubscriptionStatus.UnknownPrice
        else -> SubscriptionStatus.Updated(LocalDateTime.parse(ticket.createdAt, DateTimeFormatter.ISO_DATE_TIME))
    }

    fun hasTicketSubscription(subscriptionId: String): Boolean {
        return ticketSubscriptionsRepository.getTicketSubscription(subscriptionId) != null
    }

    /**
     * Actuality is judged by the first search segment's date alone, as plain yyyy-MM-dd text. An
     * empty segment list throws IndexOutOfBoundsException, and any other format throws
     * DateTimeParseException.
     */
    fun getSubscriptionDate(data: TicketSubscriptionDBData): LocalDate = LocalDate.parse(
        data.searchParams.segments[0].date,
        DateTimeFormatter.ofPattern("yyyy-MM-dd")
    )

    fun removeTicket(ticket: SubscriptionsTicket) {
        ticketSubscriptionsRepository.removeTicket(
            ticket.ticketDbModel,
            "favourites",
            "favourites"
        )
    }

    /**
     * Event ids come from the change's subscriptionTask, not from the ticket itself.
     */
    fun getRemovingTicketsIdsObservable(): Observable<TicketEvent> {
        return ticketSubscriptionsRepository.observe()
            .filter { it.isRemoving }
            .map<TicketEvent> { TicketEvent.RemovingStart(it.subscriptionTask.id) }
    }

    fun getRemovedTicketsIdsSuccessObservable(): Observable<TicketEvent> {
        return ticketSubscriptionsRepository.observe()
            .filter { it.isRemovedSuccessfully }
            .map<TicketEvent> { TicketEvent.RemovingSuccess(it.subscriptionTask.id) }
    }

    fun getRemovedTicketsIdsErrorObservable(): Observable<TicketEvent> {
        return ticketSubscriptionsRepository.observe()
            .filter { it.isRemovedWithError }
            .map<TicketEvent> { TicketEvent.RemovingError(it.subscriptionTask.id) }
    }

    /**
     * Each value from observeAddedTickets is wrapped unchanged.
     */
    fun getAddedTicketsIdsObservable(): Observable<TicketEvent> {
        return ticketSubscriptionsRepository.observeAddedTickets()
            .map<TicketEvent> { TicketEvent.Added(it) }
    }
}
