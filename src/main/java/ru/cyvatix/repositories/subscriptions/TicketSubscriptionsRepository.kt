package ru.cyvatix.repositories.subscriptions

import android.annotation.SuppressLint
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import timber.log.Timber

/**
 * The tickets the user follows, as the app's database keeps them (the ticket screen stores them
 * there). A removal runs as a subscription task (type 2, keyed by the ticket's id) on an io thread,
 * and reports its start and its end through [observe]; tickets stored anew come through
 * [observeAddedTickets].
 */
class TicketSubscriptionsRepository(
    private val database: SubscriptionsDBHandler,
    private val tasksRepository: SubscriptionTasksRepository,
) {

    private val relay = PublishRelay.create<TicketSubscriptionTaskEvent>()

    fun observe(): Observable<TicketSubscriptionTaskEvent> = relay

    fun observeAddedTickets(): Observable<TicketSubscriptionDBData> = database.observeAddedTickets()

    val allTicketsSync: List<TicketSubscriptionDBData>
        get() = database.getAllTickets()

    fun getTicketSubscription(ticketId: String): TicketSubscriptionDBData? = database.getTicket(ticketId)

    fun getTicketsBySearchParams(searchParams: SearchParams): List<TicketSubscriptionDBData> =
        database.getTicketsBySearchParams(searchParams)

    @SuppressLint("CheckResult")
    fun removeTicket(ticket: TicketSubscriptionDBData, source: String, referenceScreen: String) {
        val task = tasksRepository.createAndAddTask(2, ticket.ticketId, source, referenceScreen)
        relay.accept(TicketSubscriptionTaskEvent.RemovingStarted(task))
        Completable.fromAction { database.removeTicket(ticket.ticketId) }
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Checked tells whether the subscription exists once the task is over.
                task.setChecked(false)
                tasksRepository.removeTask(task)
                relay.accept(TicketSubscriptionTaskEvent.RemovedSuccessfully(task))
            }, { error ->
                task.setChecked(true)
                tasksRepository.removeTask(task)
                relay.accept(TicketSubscriptionTaskEvent.RemovedWithError(task, error))
                Timber.e(error, "Remove ticket subscription")
            })
    }
}
