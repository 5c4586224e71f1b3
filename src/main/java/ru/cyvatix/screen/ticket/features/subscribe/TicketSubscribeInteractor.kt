package ru.cyvatix.screen.ticket.features.subscribe

import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.flights.search.shared.searchparams.TripClass
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDateTime
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.screen.ticket.data.dataprovider.TicketDataProvider
import ru.cyvatix.screen.ticket.domain.exception.SubscribeUnavailableException
import ru.cyvatix.screen.ticket.domain.exception.UserNotLoggedInException
import ru.cyvatix.screen.ticket.domain.usecase.search.GetSearchInfoUseCase
import ru.cyvatix.subscriptions.SubscriptionsDBHandler

/**
 * The subscription to the screen's ticket, kept in the app's database under the ticket's sign. Only
 * a user with access to subscriptions may subscribe, and only to an economy ticket. The database is
 * read and written on the io scheduler; the answers come on the main thread.
 */
class TicketSubscribeInteractor(
    private val ticketDataProvider: TicketDataProvider,
    private val getSearchInfo: GetSearchInfoUseCase,
    private val subscriptionsDBHandler: SubscriptionsDBHandler,
    private val commonSubscriptionsRepository: CommonSubscriptionsRepository,
) {
    private val changes = PublishRelay.create<Boolean>()

    /** Emits whether the ticket is subscribed after each change. */
    fun observeSubscribeState(): Observable<Boolean> = changes.hide()

    /** Whether the ticket is subscribed, read from the database on the calling thread. */
    fun isSubscribedNow(): Boolean = subscriptionsDBHandler.getTicket(ticketDataProvider.ticket.sign) != null

    fun isSubscribed(): Single<Boolean> =
        Single.fromCallable(::isSubscribedNow)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun subscribe(): Completable = Completable.fromAction {
        if (!commonSubscriptionsRepository.haveAccessToSubscriptions()) throw UserNotLoggedInException()
        val searchInfo = getSearchInfo()
        if (searchInfo.params.tripClass != TripClass.ECONOMY) throw SubscribeUnavailableException()
        val proposal = ticketDataProvider.ticket
        subscriptionsDBHandler.addTicket(
            TicketSubscriptionDBData(
                proposal.sign,
                ticketDataProvider.searchParams(),
                proposal,
                proposal.price,
                searchInfo.id?.origin.orEmpty(),
                ticketDataProvider.searchTimestamp(),
                LocalDateTime.now().toString()
            )
        )
        changes.accept(true)
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun unsubscribe(): Completable = Completable.fromAction {
        subscriptionsDBHandler.removeTicket(ticketDataProvider.ticket.sign)
        changes.accept(false)
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
