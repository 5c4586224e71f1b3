/*
 * Drives the ticket details screen by reacting to view callbacks and to streams of ticket,
 * subscription, login and search status, and turning them into a rebuilt view state. Every change
 * goes through refreshView, which pushes a signal into a relay; attachView wires that relay so
 * each signal rebuilds the item list on the io scheduler and binds only the latest result on the
 * main thread. Purchases, subscriptions and sharing run as Rx chains added to the presenter's
 * disposables, and their errors become view messages or router dialogs. A pending flag links a
 * login prompt to a retried subscribe after login, and a single replaceable timer sends the
 * delayed "ticket shown" statistic. attachView must run before anything else, because it seeds the
 * current ticket and sets up the relay subscription.
 */
package ru.cyvatix.screen.ticket.presentation.presenter

import cyvatix.common.performance.PerformanceMetric.TICKET_OPEN
import cyvatix.common.performance.PerformanceTracker
import cyvatix.common.util.addNotNull
import cyvatix.flights.ads.core.FlightsAdvertisementPlacement.TicketDetailsPlacement
import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParams
import cyvatix.search.shared.modelids.TicketSign
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.ads.mediabanner.MediaBannerRepository
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.ticket.domain.TicketInteractor
import ru.cyvatix.screen.ticket.domain.exception.OutdatedSearchException
import ru.cyvatix.screen.ticket.domain.exception.SubscribeUnavailableException
import ru.cyvatix.screen.ticket.domain.exception.UserNotLoggedInException
import ru.cyvatix.screen.ticket.domain.model.Location
import ru.cyvatix.screen.ticket.domain.usecase.IsSearchFinishedUseCase
import ru.cyvatix.screen.ticket.domain.usecase.IsTicketHasOffersUseCase
import ru.cyvatix.screen.ticket.domain.usecase.IsTicketLoadedUseCase
import ru.cyvatix.screen.ticket.domain.usecase.ticket.ChangeCurrentTicketUseCase
import ru.cyvatix.screen.ticket.domain.usecase.ticket.GetCurrentTicketUseCase
import ru.cyvatix.screen.ticket.domain.usecase.ticket.HasCurrentTicketUseCase
import ru.cyvatix.screen.ticket.domain.usecase.ticket.ObserveCurrentTicketUseCase
import ru.cyvatix.screen.ticket.features.baggage.domain.TicketBaggageUpsellInteractor
import ru.cyvatix.screen.ticket.features.flightinfo.FlightInfoLauncher
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment
import ru.cyvatix.screen.ticket.features.offer.model.TicketOffer
import ru.cyvatix.screen.ticket.features.purchase.TicketBookingLauncher
import ru.cyvatix.screen.ticket.features.purchase.TicketBuyParamsComposer
import ru.cyvatix.screen.ticket.features.schedule.model.TicketDirectsSchedule.ScheduleItem.ScheduleItemType
import ru.cyvatix.screen.ticket.features.schedule.usecase.GetScheduleItemByTicketSignUseCase
import ru.cyvatix.screen.ticket.features.sharing.TicketSharingInteractor
import ru.cyvatix.screen.ticket.features.subscribe.TicketSubscribeInteractor
import ru.cyvatix.screen.ticket.params.TicketInitialParams
import ru.cyvatix.screen.ticket.params.TicketOpenSource
import ru.cyvatix.screen.ticket.presentation.TicketView
import ru.cyvatix.screen.ticket.presentation.TicketViewState
import ru.cyvatix.screen.ticket.presentation.TicketViewState.TicketContent
import ru.cyvatix.screen.ticket.presentation.adapter.TicketListenerAdapter
import ru.cyvatix.screen.ticket.router.TicketDetailsRouter
import ru.cyvatix.screen.ticket.router.TicketMailRouter
import ru.cyvatix.screen.ticket.statistics.TicketScheduleStatistics
import ru.cyvatix.screen.ticket.statistics.TicketStatisticsInteractor
import ru.cyvatix.search.SearchDashboard
import ru.cyvatix.search.SearchStatus
import ru.cyvatix.source.DeviceDataProvider
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Receives the item callbacks of the ticket list through TicketListenerAdapter, and receives
 * screen actions through its public methods.
 */
class TicketPresenter(
    val initialParams: TicketInitialParams,
    val changeTicket: ChangeCurrentTicketUseCase,
    val observeTicket: ObserveCurrentTicketUseCase,
    val getTicket: GetCurrentTicketUseCase,
    val hasTicket: HasCurrentTicketUseCase,
    val baggageUpsellInteractor: TicketBaggageUpsellInteractor,
    val flightInfoLauncher: FlightInfoLauncher,
    val ticketInteractor: TicketInteractor,
    val ticketSharingInteractor: TicketSharingInteractor,
    val ticketBookingLauncher: TicketBookingLauncher,
    val ticketBuyParamsComposer: TicketBuyParamsComposer,
    val ticketStatistics: TicketStatisticsInteractor,
    val ticketItemsBuilder: TicketItemsBuilder,
    val scheduleStatistics: TicketScheduleStatistics,
    val router: TicketDetailsRouter,
    val emailRouter: TicketMailRouter,
    val deviceDataProvider: DeviceDataProvider,
    val mediaBannerRepository: MediaBannerRepository,
    val performanceTracker: PerformanceTracker,
    val subscribeInteractor: TicketSubscribeInteractor,
    val searchDashboard: SearchDashboard,
    val isTicketLoaded: IsTicketLoadedUseCase,
    val isTicketHasOffers: IsTicketHasOffersUseCase,
    val isSearchFinished: IsSearchFinishedUseCase,
    val getScheduleItemByTicketSign: GetScheduleItemByTicketSignUseCase
) : BasePresenter<TicketView>(), TicketListenerAdapter {

    /**
     * Carries rebuild requests only; it has no replay, so a signal accepted before attachView
     * subscribes is dropped.
     */
    val updateViewModelRelay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Starts empty so that the first dispose in sendTicketEventShowedWithDelay does nothing; it
     * only ever holds the latest timer.
     */
    var screenTimerDisposable: Disposable = Disposables.empty()

    /**
     * Set when subscribing failed because the user was not logged in; onUserLoggedIn clears it and
     * retries once.
     */
    var ticketSubscriptionPending: Boolean = false

    override fun attachView(view: TicketView) {
        super.attachView(view)

        // Seeds the current ticket from the initial params only when none exists, so a reattached
        // view keeps a ticket that was switched from the schedule.
        if (!hasTicket.invoke()) {
            changeTicket.invoke(initialParams.ticketSign)
        }

        // switchMapSingle drops an unfinished build when a new signal arrives, so a burst of
        // refreshes binds only the newest state.
        updateViewModelRelay
            .switchMapSingle { buildViewState() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::bindViewState)
            .addTo(disposables)

        // Any change in subscription state rebuilds the view so the subscription state is current.
        subscribeInteractor.observeSubscribeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refreshView() }
            .addTo(disposables)

        // Each login may retry a subscription that was blocked by the login check.
        ticketInteractor.observeAuthLogin()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onUserLoggedIn() }
            .addTo(disposables)

        // doOnNext runs before observeOn, so the show timer restarts on the ticket stream's own
        // thread, and then the view is rebuilt on the main thread.
        observeTicket.invoke()
            .doOnNext {
                sendTicketEventShowedWithDelay(
                    sign = ticketInteractor.ticketSign(),
                    source = initialParams.source
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refreshView() }
            .addTo(disposables)

        // Only Finished statuses pass the filter and trigger the price animation.
        searchDashboard.observeSearchStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it is SearchStatus.Finished }
            .subscribe { onSearchFinished() }
            .addTo(disposables)

        // Runs once per attachView call, after all the streams are wired.
        ticketInteractor.incrementTicketShowsCount()
    }

    override fun onUpsaleItemClicked(ticketSign: String) {
        // Opens another ticket screen for the upsale sign, keeps the rest of the initial params
        // and records the current ticket's sign as waySign.
        router.showTicket(
            initialParams.copy(
                ticketSign = TicketSign(ticketSign),
                source = TicketOpenSource.TicketUpsale(
                    waySign = ticketInteractor.ticketSign()
                )
            )
        )
    }

    override fun onCharterClicked() {
        router.showCharterBottomSheet()
    }

    override fun onBaggageUpsellSwitcherClicked() {
        baggageUpsellInteractor.switchBaggageUpsellState()
        // A rebuild is needed so that the baggage upsell item shows the new switch state.
        refreshView()
    }

    override fun onBaggageUpsellInfoClicked() {
        router.openNoBaggageInfoDialog()
    }

    override fun onMediaBannerClick() {
        // Both trackers record the click before navigation, even when openMediaBannerUrl then
        // finds nothing to open.
        mediaBannerRepository.trackClick(TicketDetailsPlacement)
        ticketStatistics.sendAdClick()
        openMediaBannerUrl()
    }

    override fun onMediaBannerImpression() {
        mediaBannerRepository.trackImpression(TicketDetailsPlacement)
        ticketStatistics.sendAdView()
    }

    override fun onBuyClicked() {
        openBuyScreen()
    }

    override fun onPriceClicked() {
        showAgenciesScreen()
    }

    override fun onDowngradedOfferBuyButtonClicked(offerCode: String) {
        // Searches all offers, not only the selected one; error throws IllegalStateException when
        // no offer has this code.
        val offer = getTicket.invoke().allOffers
            .find { it.offerCode == offerCode }
            ?: error("Can't find offer with code $offerCode")
        openBuyScreen(offer)
    }

    override fun onVisaLayoverShowMoreClicked() {
        router.openBrowser(
            url = "https://www.travel-blog.example/blog/transitniye-visy-2019",
            title = ""
        )
    }

    override fun onFlightInfoClicked(flightIndex: Int, segmentIndex: Int) {
        flightInfoLauncher.showFlightInfo(segmentIndex = segmentIndex, flightIndex = flightIndex)
    }

    override fun onDirectScheduleFlightClick(
        ticketSign: String,
        type: ScheduleItemType,
        position: Int
    ) {
        switchTicketFromSchedule(ticketSign, type, position)
    }

    /**
     * Scrolling the schedule has no effect here.
     */
    override fun onDirectScheduleScroll(type: ScheduleItemType) = Unit

    fun showAgenciesScreen() {
        router.showAgenciesScreen(
            ticketSign = ticketInteractor.ticketSign(),
            isProgressBarEnabled = false,
            isUpsellEnabled = baggageUpsellInteractor.isUpsellEnabled
        )
    }

    /**
     * The default argument is read at call time, so it uses the selected offer of the ticket that
     * is current then; without internet nothing is started.
     */
    fun openBuyScreen(offer: TicketOffer = getTicket.invoke().selectedOffer) {
        if (!deviceDataProvider.isInternetAvailable) {
            view.showNoInternetErrorMessage()
            return
        }

        // Only failures are handled here; they go to handleBuyError on the main thread.
        ticketBookingLauncher.startBooking(
            ticket = getTicket.invoke(),
            offer = offer
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ::handleBuyError)
            .addTo(disposables)
    }

    fun handleBuyError(throwable: Throwable) {
        // An outdated search opens the update dialog, any other failure shows the default error,
        // and both are logged.
        when (throwable) {
            is OutdatedSearchException -> handleTicketOutdatedError()
            else -> view.showDefaultError()
        }
        Timber.e(throwable)
    }

    fun handleTicketOutdatedError() {
        ticketStatistics.sendTicketOutdated()
        // Confirming the dialog leads to onUpdateSearchClicked, which restarts the search or
        // returns to the form.
        router.createOutdatedTicketDialog(onUpdateSearch = ::onUpdateSearchClicked)
    }

    fun switchTicketFromSchedule(
        ticketSign: String,
        type: ScheduleItemType,
        position: Int
    ) {
        // checkNotNull throws when the current ticket has no direct schedule; the item found
        // decides which path below runs.
        val item = getScheduleItemByTicketSign(
            checkNotNull(getTicket.invoke().directsSchedule),
            ticketSign,
            type,
        )

        // Takes the first step of the first itinerary entry; the cast throws ClassCastException
        // when that step is not a Flight. Only the outbound dialog uses the destination.
        val destination: Location = getTicket.invoke()
            .itinerary.first().steps.first()
            .let { it as ItinerarySegment.SegmentStep.Flight }
            .destination

        // Deferred so that statistics and the ticket switch happen only when run directly or from
        // a dialog's positive button.
        val action = {
            scheduleStatistics.sendScheduleSelectorClick(ticketSign, type, item.isCombinedWithCurrentTicket)
            changeTicket.invoke(ticketSign)
        }

        when {
            // A combined item switches at once; an OUTBOUND item asks through the
            // unavailable-inbound dialog; any other type asks through the unavailable-outbound
            // dialog with the destination IATA code.
            item.isCombinedWithCurrentTicket -> action()

            item.type == ScheduleItemType.OUTBOUND -> router.openUnavailableInboundDialog(
                positiveAction = action
            )

            else -> router.openUnavailableOutboundDialog(
                positiveAction = action,
                destinationIata = destination.iata
            )
        }

        // Runs whether or not a dialog is later confirmed, and restarts the show timer with the
        // schedule position as source.
        sendTicketEventShowedWithDelay(ticketSign, TicketOpenSource.TicketDirectSchedule(position))
    }

    /**
     * Builds on the io scheduler; any exception from the builders becomes TicketViewState.Error,
     * so a failed build never ends the relay chain.
     */
    fun buildViewState(): Single<TicketViewState> =
        Single
            .fromCallable<TicketViewState> {
                val downgradedGateItem = ticketItemsBuilder.downgradedGateItem()
                // A downgraded gate offer keeps the buy button pinned
                val isForceSticky = downgradedGateItem != null

                // List order is display order. With a downgraded gate item the list is price, buy
                // item, downgraded item, and so on; without one it is price, then the baggage
                // upsell if present. The two are never both added.
                mutableListOf<Any>().apply {
                    add(
                        ticketItemsBuilder.priceItem(
                            showRates = isTicketHasOffers(),
                        )
                    )

                    if (isForceSticky) add(ticketItemsBuilder.ticketBuyItem())
                    if (!isForceSticky) addNotNull(ticketItemsBuilder.baggageUpsellItem())

                    addNotNull(downgradedGateItem)

                    addNotNull(ticketItemsBuilder.charterItem())
                    addNotNull(ticketItemsBuilder.visaWarningItem())
                    addAll(ticketItemsBuilder.itineraryItems())
                    addNotNull(ticketItemsBuilder.googleAdvertismentItem())
                    addNotNull(ticketItemsBuilder.ticketUpsellItem())
                    // Direct schedules go last, only once the ticket is loaded and the feature is
                    // enabled; the builder appends to this same list.
                    if (isTicketLoaded() && ticketInteractor.isDirectScheduleEnabled) {
                        ticketItemsBuilder.addDirectSchedules(this)
                    }
                }
                    .let {
                        TicketContent(
                            items = it,
                            formattedTotalPrice = ticketItemsBuilder.getFormattedTotalPrice(),
                            subscriptionState = ticketItemsBuilder.subscriptionState,
                            buyButtonState = buildBuyButtonState(isForceSticky),
                            ticketSharingEnabled = ticketSharingInteractor.isTicketSharingEnabled
                        )
                    }
            }
            .onErrorReturn { TicketViewState.Error }
            .subscribeOn(Schedulers.io())

    /**
     * Branch order matters. Not loaded with the search finished gives DISAPPEARED, and not loaded
     * with the search running gives UPDATING. Once the ticket is loaded, a forced sticky button
     * gives STICKY and anything else gives DEFAULT.
     */
    fun buildBuyButtonState(isForceSticky: Boolean) = when {
        !isTicketLoaded() && isSearchFinished() -> TicketContent.BuyButtonState.DISAPPEARED
        !isTicketLoaded() -> TicketContent.BuyButtonState.UPDATING
        isForceSticky -> TicketContent.BuyButtonState.STICKY
        else -> TicketContent.BuyButtonState.DEFAULT
    }

    fun onSubscribeClicked() {
        // Without internet, nothing is queried and no refresh is triggered.
        if (!deviceDataProvider.isInternetAvailable) {
            view.showNoInternetErrorMessage()
            return
        }

        // An existing subscription leads to the removal confirmation; otherwise a subscribe is
        // started. Either failure goes to handleSubscriptionError.
        subscribeInteractor.isSubscribed()
            .flatMapCompletable { isSubscribed ->
                if (isSubscribed) {
                    Completable.fromAction { showRemoveTicketConfirmationDialog() }
                } else {
                    subscribeInteractor.subscribe()
                }
            }
            .doOnSubscribe { refreshView() }
            .subscribeBy(onError = ::handleSubscriptionError)
            .addTo(disposables)
    }

    // Reports the ticket as shown once it stayed on screen for a second
    fun sendTicketEventShowedWithDelay(sign: String, source: TicketOpenSource) {
        // Disposing the previous timer means that of several quick calls only the last can report,
        // and only after a full second without another call.
        screenTimerDisposable.dispose()

        // Adding it to disposables also cancels it with the presenter; the statistics call runs on
        // io.
        screenTimerDisposable = Completable
            .timer(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribeBy(onComplete = {
                ticketStatistics.sendTicketInfoShowedEventIfNeed(sign, source)
            })
            .addTo(disposables)
    }

    fun onUserLoggedIn() {
        // Retries only when an earlier subscribe failed the login check, and clears the flag first
        // so that a second login does not repeat it.
        if (ticketSubscriptionPending) {
            ticketSubscriptionPending = false

            onSubscribeClicked()
        }
    }

    fun handleSubscriptionError(throwable: Throwable) {
        // A missing login opens the login stub and marks the retry. Unavailability shows its own
        // toast, and other Exception subtypes show the default error; a Throwable that is not an
        // Exception shows nothing.
        when (throwable) {
            is UserNotLoggedInException -> {
                router.showLoginStubDialog()
                ticketSubscriptionPending = true
            }
            is SubscribeUnavailableException -> {
                view.showSubscriptionNotAvailableForBusinessClassToast()
            }
            is Exception -> view.showDefaultError()
        }
    }

    fun onShareClicked() {
        loadShortUrl()
    }

    fun loadShortUrl() {
        // The short link is fetched on io and handed on the main thread to the email router with
        // the fixed message "ticket"; a failure shows the default error and is logged.
        ticketSharingInteractor.loadShortUrlLink(ticketInteractor.sharingInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    emailRouter.sendEmail(it, message = "ticket")
                },
                onError = {
                    view.showDefaultError()
                    Timber.e(it)
                }
            )
            .addTo(disposables)
    }

    fun onUpdateSearchClicked() {
        // When the search date has passed, the message is shown and the user returns to the search
        // form; otherwise the search restarts and the searching screen opens.
        if (ticketBuyParamsComposer.isCurrentSearchDatePassed()) {
            view.showTicketDatePassedMessage()
            router.returnToSearchForm(ticketInteractor.searchFormPageType)
        } else {
            ticketInteractor.restartSearch()
            router.openSearchingScreen()
        }
    }

    fun refreshView() {
        // Only sends a signal; the rebuild itself happens in the relay chain set up in attachView.
        updateViewModelRelay.accept(Unit)
    }

    fun bindViewState(viewState: TicketViewState) {
        view.bind(viewState)
        // Called on every bind, not only the first one.
        performanceTracker.stopTracing(TICKET_OPEN)
    }

    fun openMediaBannerUrl() {
        // Nothing opens when there is no advertisement or it has no params.
        val advertisement = mediaBannerRepository.getAdvertisement(TicketDetailsPlacement) ?: return
        val params = advertisement.params ?: return

        when (params.openIn) {
            // Custom and in-app browser modes share the in-app route with a null title, the system
            // browser mode goes external, and any other mode is ignored.
            MediaBannerParams.OpenIn.CUSTOM_BROWSER, MediaBannerParams.OpenIn.IN_APP_BROWSER ->
                router.openBrowser(url = params.clickUrl, title = null)
            MediaBannerParams.OpenIn.SYSTEM_BROWSER ->
                router.openExternalBrowser(params.clickUrl)
            else -> Unit
        }
    }

    fun showRemoveTicketConfirmationDialog() {
        // Unsubscribing starts only if the user confirms. Its errors use the subscribe handler, so
        // a login failure here also sets the pending flag, and the later retry runs
        // onSubscribeClicked.
        router.showRemoveTicketConfirmationDialog {
            subscribeInteractor.unsubscribe().subscribeBy(
                onError = ::handleSubscriptionError,
                onComplete = router::showTicketUnsubscribedMessage
            ).addTo(disposables)
        }
    }

    fun onSearchFinished() {
        // Reached only through the Finished filter in attachView.
        view.animatePrice()
    }
}
