/*
 * Runs the subscribed ticket's screen by wrapping the ticket screen's presenter. Row taps are
 * delegated to ticketPresenter, which also builds each view state, while this class overrides
 * buying, the baggage switch, subscribing and sharing. attachView first makes sure a current
 * ticket is set. After that, every refresh request (a subscription change, a ticket change or a
 * finished data update) goes through one relay. The relay rebuilds the state and hides the buy
 * button when the ticket can't be bought.
 */
package ru.cyvatix.screen.ticket.presentation.presenter

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.screen.ticket.domain.SubscriptionTicketInteractor
import ru.cyvatix.screen.ticket.domain.usecase.ticket.ChangeCurrentTicketUseCase
import ru.cyvatix.screen.ticket.domain.usecase.ticket.GetCurrentTicketUseCase
import ru.cyvatix.screen.ticket.domain.usecase.ticket.HasCurrentTicketUseCase
import ru.cyvatix.screen.ticket.domain.usecase.ticket.ObserveCurrentTicketUseCase
import ru.cyvatix.screen.ticket.features.baggage.domain.TicketBaggageUpsellInteractor
import ru.cyvatix.screen.ticket.features.purchase.TicketBookingLauncher
import ru.cyvatix.screen.ticket.features.sharing.TicketSharingInteractor
import ru.cyvatix.screen.ticket.features.subscribe.TicketSubscribeInteractor
import ru.cyvatix.screen.ticket.params.TicketInitialParams
import ru.cyvatix.screen.ticket.presentation.TicketView
import ru.cyvatix.screen.ticket.presentation.TicketViewState
import ru.cyvatix.screen.ticket.presentation.TicketViewState.TicketContent
import ru.cyvatix.screen.ticket.presentation.adapter.TicketListenerAdapter
import ru.cyvatix.screen.ticket.router.TicketMailRouter
import ru.cyvatix.source.DeviceDataProvider
import timber.log.Timber

/**
 * The subscribed ticket's screen over the stored ticket, which is read anew from the database when
 * the screen opens and whenever the subscriptions' update refreshes it. There is no running search
 * behind it, so it follows no search's status; the rows and their taps are the ticket screen's
 * ([ticketPresenter]). A ticket whose trip has passed or that disappeared from the search results
 * can't be bought: its buy button is hidden. Sharing sends the stored ticket's link as a
 * subscription's.
 */
class SubscriptionTicketPresenter(
    private val ticketPresenter: TicketPresenter,
    private val interactor: SubscriptionTicketInteractor,
    private val initialParams: TicketInitialParams,
    private val changeTicket: ChangeCurrentTicketUseCase,
    private val hasTicket: HasCurrentTicketUseCase,
    private val observeTicket: ObserveCurrentTicketUseCase,
    private val getTicket: GetCurrentTicketUseCase,
    private val baggageUpsellInteractor: TicketBaggageUpsellInteractor,
    private val bookingLauncher: TicketBookingLauncher,
    private val subscribeInteractor: TicketSubscribeInteractor,
    private val subscriptionsUpdateRepository: SubscriptionsUpdateRepository,
    private val sharingInteractor: TicketSharingInteractor,
    private val emailRouter: TicketMailRouter,
    private val deviceDataProvider: DeviceDataProvider,
) : BasePresenter<TicketView>(), TicketListenerAdapter by ticketPresenter {

    /** Each accept() asks for a fresh view state; only the newest build is bound. */
    private val refreshes: PublishRelay<Unit> = PublishRelay.create()

    override fun attachView(view: TicketView) {
        super.attachView(view)
        // Sets the ticket from the initial params only when none is current, so a ticket that is
        // already current is kept.
        if (!hasTicket()) {
            changeTicket(initialParams.ticketSign)
        }

        // switchMapSingle drops a build still running when a newer refresh arrives, so a burst of
        // refreshes binds only the last state. The relay gets its subscriber here, before the
        // streams below can call refreshView.
        refreshes
            .switchMapSingle { ticketPresenter.buildViewState() }
            .map(::withBuyButton)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { this.view.bind(it) }
            .addTo(disposables)

        // A change of subscription state rebuilds the screen, so the subscribe label follows it.
        subscribeInteractor.observeSubscribeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refreshView() }
            .addTo(disposables)

        observeTicket()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshView() }, Timber::e)
            .addTo(disposables)

        // startWith makes one update run on attach. After that, only updates for this
        // subscription's ticket id pass, and concatMapCompletable runs them one after another
        // without overlap.
        subscriptionsUpdateRepository.updateEventsObservable
            .filter { ticketId -> ticketId == interactor.subscriptionTicketId }
            .startWith(interactor.subscriptionTicketId)
            .concatMapCompletable { updateTicketData() }
            .subscribeBy(onError = Timber::e)
            .addTo(disposables)
    }

    /** Reads the stored ticket anew and shows it. */
    fun updateTicketData() = interactor.updateTicketData()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete(::refreshView)

    /**
     * Only asks for a rebuild; the relay subscription made in attachView does the work, and a
     * PublishRelay with no subscriber drops the request.
     */
    fun refreshView() {
        refreshes.accept(Unit)
    }

    private fun withBuyButton(viewState: TicketViewState): TicketViewState = when {
        // Either condition hides the button; for example, an actual ticket that has left the
        // results still gets DISAPPEARED. Error states pass through unchanged.
        viewState is TicketContent && (!interactor.isTicketActual || interactor.isTicketDisappearedFromResults) ->
            viewState.copy(buyButtonState = TicketContent.BuyButtonState.DISAPPEARED)
        else -> viewState
    }

    /**
     * Toggles the baggage upsell and rebuilds, so the baggage row follows the new choice.
     */
    override fun onBaggageUpsellSwitcherClicked() {
        baggageUpsellInteractor.switchBaggageUpsellState()
        refreshView()
    }

    override fun onBuyClicked() {
        if (!deviceDataProvider.isInternetAvailable) {
            view.showNoInternetErrorMessage()
            return
        }
        // The booking uses the current ticket's selected offer; a failure shows the default error
        // and is logged.
        bookingLauncher.startBooking(ticket = getTicket(), offer = getTicket().selectedOffer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                view.showDefaultError()
                Timber.e(it)
            })
            .addTo(disposables)
    }

    fun onSubscribeClicked() {
        if (!deviceDataProvider.isInternetAvailable) {
            view.showNoInternetErrorMessage()
            return
        }
        // Runs the same internet check as buying, then leaves subscribing to the ticket screen's
        // presenter.
        ticketPresenter.onSubscribeClicked()
    }

    fun onShareClicked() {
        // defer makes sharingInfo be read at subscription time, on the io thread. The shortened
        // link is then sent by mail with the message "ticket", and a failure shows the default
        // error.
        Single.defer { sharingInteractor.loadShortUrlLink(interactor.sharingInfo) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { emailRouter.sendEmail(it, message = "ticket") },
                onError = {
                    view.showDefaultError()
                    Timber.e(it)
                }
            )
            .addTo(disposables)
    }
}
