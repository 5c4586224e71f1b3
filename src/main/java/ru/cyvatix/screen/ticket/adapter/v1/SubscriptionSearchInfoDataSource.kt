/*
 * Keeps the search info for one subscribed ticket in a BehaviorRelay. The constructor loads the
 * stored ticket, seeds the relay, and subscribes to subscription update events on the io
 * scheduler. On each matching event it rereads the ticket and replaces the cached search id and
 * finish time. get() returns the relay's latest value synchronously.
 */
package ru.cyvatix.screen.ticket.adapter.v1

import cyvatix.flights.search.engine.model.Marker
import cyvatix.flights.search.legacymigrationutils.toV2
import cyvatix.search.shared.modelids.SearchId
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.kotlin.DateUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDateTime
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.screen.ticket.data.datasource.TicketSearchInfoDataSource
import ru.cyvatix.screen.ticket.params.TicketSearchInfo
import ru.cyvatix.subscriptions.SubscriptionsDBHandler

class SubscriptionSearchInfoDataSource(
    private val userIdentificationPrefs: UserIdentificationPrefs,
    private val subscriptionsDBHandler: SubscriptionsDBHandler,
    private val subscriptionsUpdateRepository: SubscriptionsUpdateRepository,
    private val subscriptionId: String,
) : TicketSearchInfoDataSource {

    /**
     * Holds the latest TicketSearchInfo; BehaviorRelay.value hands the last accepted item to
     * get().
     */
    private val cache = BehaviorRelay.create<TicketSearchInfo>()

    init {
        // Construction fails with IllegalArgumentException when the database has no ticket for
        // subscriptionId.
        val ticket = requireNotNull(subscriptionsDBHandler.getTicket(subscriptionId))
        // Seeded synchronously, before the io-scheduler subscription below runs, so get() has a
        // value right after construction.
        cache.accept(createInitial(ticket))
        // startWith emits the initial value before any update, so requireNotNull(cache.value) in
        // map always finds it. An update replaces only id and finishTimestamp and
        // keeps the other initial fields.
        subscriptionsUpdateRepository.updateEventsObservable
            .filter { updatedSubscriptionId -> updatedSubscriptionId == ticket.ticketId }
            .flatMapSingle { Single.fromCallable { subscriptionsDBHandler.getTicket(subscriptionId) } }
            .map { subscription ->
                requireNotNull(cache.value).copy(
                    id = subscription.searchIdOrNull(),
                    finishTimestamp = subscription.finishTimestampOrNull()
                )
            }
            .startWith(createInitial(ticket))
            .doOnNext(cache::accept)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * cache receives the initial value during construction, so it is always set here.
     */
    override fun get(): TicketSearchInfo = requireNotNull(cache.value)

    /**
     * The marker is read from the user's prefs at this moment, and source and host come from the
     * stored v1 search params. Those params are also converted with toV2.
     */
    private fun createInitial(data: TicketSubscriptionDBData): TicketSearchInfo {
        val params = data.searchParams
        return TicketSearchInfo(
            id = data.searchIdOrNull(),
            params = params.toV2(),
            finishTimestamp = data.finishTimestampOrNull(),
            marker = Marker(userIdentificationPrefs.marker),
            source = params.source,
            host = params.host
        )
    }

    /**
     * An empty stored searchId becomes null, and a non-empty one is wrapped in SearchId; for
     * example "" gives null.
     */
    private fun TicketSubscriptionDBData.searchIdOrNull(): SearchId? {
        return searchId
            .takeIf { it.isNotEmpty() }
            ?.let(::SearchId)
    }

    /**
     * A stored searchTime of 0L becomes null; any other value is converted by DateUtils.fromTime.
     */
    private fun TicketSubscriptionDBData.finishTimestampOrNull(): LocalDateTime? {
        return searchTime
            .takeIf { it != 0L }
            ?.let(DateUtils::fromTime)
    }
}
