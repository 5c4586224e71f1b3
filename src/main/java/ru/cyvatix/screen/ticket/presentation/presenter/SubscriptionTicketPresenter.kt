package ru.cyvatix.screen.ticket.presentation.presenter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.screen.ticket.domain.SubscriptionTicketInteractor
import ru.cyvatix.screen.ticket.features.sharing.TicketSharingInteractor
import ru.cyvatix.screen.ticket.presentation.TicketView
import ru.cyvatix.screen.ticket.presentation.TicketViewState
import ru.cyvatix.screen.ticket.presentation.TicketViewState.TicketContent
import ru.cyvatix.screen.ticket.presentation.adapter.TicketListenerAdapter
import ru.cyvatix.screen.ticket.router.TicketMailRouter
import timber.log.Timber

/**
 * The subscribed ticket's screen: the ticket screen ([ticketPresenter]) over the stored ticket, which
 * is read anew from the database when the screen opens and whenever the subscriptions' update
 * refreshes it. A ticket whose trip has passed or that disappeared from the search results can't be
 * bought, so its buy button is hidden. Sharing sends the stored ticket's link as a subscription's.
 */
class SubscriptionTicketPresenter(
    private val ticketPresenter: TicketPresenter,
    private val interactor: SubscriptionTicketInteractor,
    private val subscriptionsUpdateRepository: SubscriptionsUpdateRepository,
    private val sharingInteractor: TicketSharingInteractor,
    private val emailRouter: TicketMailRouter,
) : BasePresenter<TicketView>(), TicketListenerAdapter by ticketPresenter {

    override fun attachView(view: TicketView) {
        super.attachView(view)
        ticketPresenter.attachView(object : TicketView by view {
            override fun bind(viewState: TicketViewState) = view.bind(withBuyButton(viewState))
        })
        subscriptionsUpdateRepository.updateEventsObservable
            .filter { ticketId -> ticketId == interactor.subscriptionTicketId }
            .startWith(interactor.subscriptionTicketId)
            .concatMapCompletable { updateTicketData() }
            .subscribeBy(onError = Timber::e)
            .addTo(disposables)
    }

    override fun detachView(retainInstance: Boolean) {
        ticketPresenter.detachView(retainInstance)
        super.detachView(retainInstance)
    }

    fun updateTicketData() = interactor.updateTicketData()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete { ticketPresenter.refreshView() }

    private fun withBuyButton(viewState: TicketViewState): TicketViewState = when {
        viewState is TicketContent && (!interactor.isTicketActual || interactor.isTicketDisappearedFromResults) ->
            viewState.copy(buyButtonState = TicketContent.BuyButtonState.DISAPPEARED)
        else -> viewState
    }

    fun onSubscribeClicked() = ticketPresenter.onSubscribeClicked()

    fun onShareClicked() {
        Single.defer { sharingInteractor.loadShortUrlLink(interactor.sharingInfo) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { emailRouter.sendEmail(it, message = "ticket") },
                onError = { Timber.e(it) }
            )
            .addTo(disposables)
    }
}
