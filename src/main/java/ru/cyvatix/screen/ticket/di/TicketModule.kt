/*
 * Wires one ticket screen's object graph in Dagger, from the ticket data sources exposed by
 * TicketDependencies up to TicketPresenter and SubscriptionTicketPresenter. The state they share
 * is the @TicketScope CurrentTicketRepository, which holds the screen's ticket sign and selected
 * offer type. The ticket use cases, the baggage upsell interactor, TicketInteractor and the
 * statistics interactor all read or write that one instance. Unscoped providers build a new object
 * for each injection. The use cases allow this because each holds nothing but the scoped
 * repository or the data sources. The statistics interactor, subscribe interactor, media banner
 * repository and both presenters are scoped too, so every consumer in the component gets the same
 * instance.
 */
package ru.cyvatix.screen.ticket.di

import android.app.Application
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import cyvatix.common.ads.stub.StubAdvertisementProvider
import cyvatix.common.locale.LocaleRepository
import cyvatix.common.navigation.AppRouter
import cyvatix.common.performance.LogPerformanceTracker
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.flights.ads.core.FlightsAdvertisementProvider
import cyvatix.flights.search.gatesdowngrade.v2.mapper.DowngradeOptionsMapper
import cyvatix.common.remoteconfig.firebase.FirebaseRemoteConfig
import com.ixdelia.core.featureflags.RemoteConfigFeatureFlagsRepository
import dagger.Module
import dagger.Provides
import ru.cyvatix.ads.mediabanner.MediaBannerRepository
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.screen.purchasebrowser.usecase.GetBuyUrlUseCase
import ru.cyvatix.screen.ticket.adapter.v1.downgrade.GetOfferSelectionRuleUseCase
import ru.cyvatix.screen.ticket.data.dataprovider.SubscriptionTicketDataProvider
import ru.cyvatix.screen.ticket.data.dataprovider.TicketDataProvider
import ru.cyvatix.screen.ticket.data.datasource.TicketDataSource
import ru.cyvatix.screen.ticket.data.datasource.TicketSearchInfoDataSource
import ru.cyvatix.screen.ticket.data.repository.CurrentTicketRepository
import ru.cyvatix.screen.ticket.domain.SubscriptionTicketInteractor
import ru.cyvatix.screen.ticket.domain.TicketInteractor
import ru.cyvatix.screen.ticket.domain.usecase.IsSearchFinishedUseCase
import ru.cyvatix.screen.ticket.domain.usecase.IsTicketHasOffersUseCase
import ru.cyvatix.screen.ticket.domain.usecase.IsTicketLoadedUseCase
import ru.cyvatix.screen.ticket.domain.usecase.search.GetSearchInfoUseCase
import ru.cyvatix.screen.ticket.domain.usecase.ticket.ChangeCurrentTicketUseCase
import ru.cyvatix.screen.ticket.domain.usecase.ticket.GetCurrentTicketUseCase
import ru.cyvatix.screen.ticket.domain.usecase.ticket.HasCurrentTicketUseCase
import ru.cyvatix.screen.ticket.domain.usecase.ticket.ObserveCurrentTicketUseCase
import ru.cyvatix.screen.ticket.features.baggage.domain.TicketBaggageInteractor
import ru.cyvatix.screen.ticket.features.baggage.domain.TicketBaggageUpsellInteractor
import ru.cyvatix.screen.ticket.features.downgrade.GetOverriddenDowngradedOfferUseCase
import ru.cyvatix.screen.ticket.features.downgrade.IsSelectedOfferFromDowngradedGateUseCase
import ru.cyvatix.screen.ticket.features.flightinfo.FlightInfoLauncher
import ru.cyvatix.screen.ticket.features.itinerary.presentation.mapper.TicketItineraryMapper
import ru.cyvatix.screen.ticket.features.itinerary.presentation.mapper.TicketSegmentFlightMapper
import ru.cyvatix.screen.ticket.features.itinerary.presentation.mapper.TicketSegmentLayoverMapper
import ru.cyvatix.screen.ticket.features.itinerary.presentation.mapper.TicketSegmentTitleMapper
import ru.cyvatix.screen.ticket.features.purchase.TicketBookingLauncher
import ru.cyvatix.screen.ticket.features.purchase.TicketBuyParamsComposer
import ru.cyvatix.screen.ticket.features.schedule.usecase.GetScheduleItemByTicketSignUseCase
import ru.cyvatix.screen.ticket.features.sharing.TicketSharingInteractor
import ru.cyvatix.screen.ticket.features.subscribe.TicketSubscribeInteractor
import ru.cyvatix.screen.ticket.params.TicketInitialParams
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.provider.DowngradedGateItemProvider
import ru.cyvatix.screen.ticket.presentation.presenter.TicketItemsBuilder
import ru.cyvatix.screen.ticket.presentation.presenter.SubscriptionTicketPresenter
import ru.cyvatix.screen.ticket.presentation.presenter.TicketPresenter
import ru.cyvatix.screen.ticket.presentation.util.TicketPriceFormatter
import ru.cyvatix.screen.ticket.router.TicketDetailsRouter
import ru.cyvatix.screen.ticket.router.TicketMailRouter
import ru.cyvatix.screen.ticket.statistics.TicketInfoStatesDataSource
import ru.cyvatix.screen.ticket.statistics.TicketInfoStatesRepository
import ru.cyvatix.screen.ticket.statistics.TicketScheduleStatistics
import ru.cyvatix.screen.ticket.statistics.TicketStatistics
import ru.cyvatix.screen.ticket.statistics.TicketStatisticsInteractor
import ru.cyvatix.search.SearchDashboard
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.urlgenerator.TicketUrlGenerator

/**
 * The ticket screen's presenter and what it works with, over the ticket's data sources that the
 * adapter's dependencies give.
 */
@Module
class TicketModule {

    /**
     * Wraps the FirebaseRemoteConfig object in a new RemoteConfigFeatureFlagsRepository on each
     * injection; the baggage interactor and TicketInteractor each get their own wrapper over the
     * same remote config.
     */
    @Provides
    fun featureFlagsRepository(): FeatureFlagsRepository = RemoteConfigFeatureFlagsRepository(FirebaseRemoteConfig)

    /**
     * One repository per screen component. A sign set through ChangeCurrentTicketUseCase, or an
     * offer type switched by the baggage upsell, is what every other holder then reads. Without
     * the scope, each holder would get its own separate repository and those changes would not
     * reach the others.
     */
    @Provides
    @TicketScope
    fun currentTicketRepository() = CurrentTicketRepository()

    /**
     * Selects the ticket in the data source with the repository's current offer type before
     * storing the sign, so the data source's selection and the screen's sign change together; both
     * presenters receive it.
     */
    @Provides
    fun changeTicket(repository: CurrentTicketRepository, dataSource: TicketDataSource) = ChangeCurrentTicketUseCase(repository, dataSource)

    /**
     * Asks the data source for the repository's current sign and offer type on each call. The
     * router, the items builder, the downgrade use cases and the presenter's state checks each get
     * a separate instance, all over the same repository.
     */
    @Provides
    fun getTicket(repository: CurrentTicketRepository, dataSource: TicketDataSource) = GetCurrentTicketUseCase(repository, dataSource)

    /**
     * Combines the repository's sign and offer type streams and switches to the data source's
     * stream for the latest pair, so a new sign or offer type drops the previous stream.
     */
    @Provides
    fun observeTicket(repository: CurrentTicketRepository, dataSource: TicketDataSource) = ObserveCurrentTicketUseCase(repository, dataSource)

    /**
     * Reads only the repository's flag and never the data source, so it can answer before any
     * ticket has been selected.
     */
    @Provides
    fun hasTicket(repository: CurrentTicketRepository) = HasCurrentTicketUseCase(repository)

    /**
     * Reads the adapter's search info data source on each call; statistics, booking, buy params
     * and subscription all take it.
     */
    @Provides
    fun getSearchInfo(dataSource: TicketSearchInfoDataSource) = GetSearchInfoUseCase(dataSource)

    /**
     * Toggles the scoped repository's offer type between MAIN and BAGGAGE. Because the ticket use
     * cases pass that type to the data source, a toggle changes which offer they ask for.
     */
    @Provides
    fun baggageUpsellInteractor(repository: CurrentTicketRepository) = TicketBaggageUpsellInteractor(repository)

    /**
     * Whether baggage is shown depends only on the TICKET_BAGGAGE_INFO flag of the repository
     * above.
     */
    @Provides
    fun baggageInteractor(featureFlagsRepository: FeatureFlagsRepository) = TicketBaggageInteractor(featureFlagsRepository)

    /**
     * GetBuyUrlUseCase is built inline from the build info, so it is not shared with other
     * bindings; the router reads the current ticket through its own getTicket instance.
     */
    @Provides
    fun router(appRouter: AppRouter, buyRepository: BuyRepository, appBuildInfo: AppBuildInfo, getTicket: GetCurrentTicketUseCase, searchDashboard: SearchDashboard) =
        TicketDetailsRouter(appRouter, buyRepository, GetBuyUrlUseCase(appBuildInfo), getTicket, searchDashboard)

    @Provides
    fun mailRouter(appRouter: AppRouter) = TicketMailRouter(appRouter)

    /**
     * Scoped, so the flight info launcher, the booking launcher and the presenter all report
     * through one interactor. The TicketStatistics and TicketInfoStatesRepository it wraps are
     * created here, which gives one set per screen component over the same tracker.
     */
    @Provides
    @TicketScope
    fun statisticsInteractor(
        statisticsTracker: StatisticsTracker,
        repository: CurrentTicketRepository,
        dataSource: TicketDataSource,
        getSearchInfo: GetSearchInfoUseCase,
    ) = TicketStatisticsInteractor(
        statisticsTracker,
        TicketStatistics(statisticsTracker),
        TicketInfoStatesRepository(TicketInfoStatesDataSource()),
        repository,
        dataSource,
        getSearchInfo
    )

    /**
     * Unscoped: each injection gets a new schedule statistics object over the same tracker.
     */
    @Provides
    fun scheduleStatistics(statisticsTracker: StatisticsTracker) = TicketScheduleStatistics(statisticsTracker)

    /**
     * Gets the baggage flag, the upsell state, the router and the adapter's data provider, and
     * shares the scoped statistics interactor with the presenter.
     */
    @Provides
    fun flightInfoLauncher(
        baggageInteractor: TicketBaggageInteractor,
        baggageUpsellInteractor: TicketBaggageUpsellInteractor,
        router: TicketDetailsRouter,
        dataProvider: TicketDataProvider,
        statistics: TicketStatisticsInteractor,
    ) = FlightInfoLauncher(baggageInteractor, baggageUpsellInteractor, router, dataProvider, statistics)

    /**
     * The ticket id is passed only when the adapter's provider is a
     * SubscriptionTicketDataProvider. A live search's provider fails the as? cast and gives null,
     * and a subscription provider whose ticketSubscription is null gives null as well.
     */
    @Provides
    fun buyParamsComposer(buyRepository: BuyRepository, getSearchInfo: GetSearchInfoUseCase, dataProvider: TicketDataProvider) =
        TicketBuyParamsComposer(buyRepository, getSearchInfo, (dataProvider as? SubscriptionTicketDataProvider)?.ticketSubscription?.ticketId)

    /**
     * The composer binding is unscoped, so this launcher and the presenter each hold their own
     * composer built from the same provider and search info.
     */
    @Provides
    fun bookingLauncher(
        router: TicketDetailsRouter,
        composer: TicketBuyParamsComposer,
        statistics: TicketStatisticsInteractor,
        userIdentificationPrefs: UserIdentificationPrefs,
        getSearchInfo: GetSearchInfoUseCase,
    ) = TicketBookingLauncher(router, composer, statistics, userIdentificationPrefs, getSearchInfo)

    /**
     * Each injection makes a new TicketUrlGenerator and LocaleRepository, so the presenter and the
     * subscription presenter each get their own sharing interactor.
     */
    @Provides
    fun sharingInteractor(userIdentificationPrefs: UserIdentificationPrefs) =
        TicketSharingInteractor(TicketUrlGenerator(LocaleRepository(), userIdentificationPrefs))

    /**
     * Scoped because the interactor keeps a PublishRelay of subscribe changes. The items builder,
     * the presenter and the subscription presenter hold this one instance, so a subscribe or
     * unsubscribe through any of them reaches the observers of all.
     */
    @Provides
    @TicketScope
    fun subscribeInteractor(
        dataProvider: TicketDataProvider,
        getSearchInfo: GetSearchInfoUseCase,
        subscriptionsDBHandler: SubscriptionsDBHandler,
        commonSubscriptionsRepository: CommonSubscriptionsRepository,
    ) = TicketSubscribeInteractor(dataProvider, getSearchInfo, subscriptionsDBHandler, commonSubscriptionsRepository)

    /**
     * Reads the current sign from the scoped repository, and the ticket, search params and search
     * time from the adapter's provider; restarting a search goes through the injected
     * SearchDashboard.
     */
    @Provides
    fun ticketInteractor(
        repository: CurrentTicketRepository,
        dataProvider: TicketDataProvider,
        profileStorage: ProfileStorage,
        featureFlagsRepository: FeatureFlagsRepository,
        searchDashboard: SearchDashboard,
        statsPrefsRepository: StatsPrefsRepository,
    ) = TicketInteractor(repository, dataProvider, profileStorage, featureFlagsRepository, searchDashboard, statsPrefsRepository)

    /**
     * Scoped, so the items builder and the presenter share one banner repository; its ads come
     * through FlightsAdvertisementProvider over StubAdvertisementProvider.
     */
    @Provides
    @TicketScope
    fun mediaBannerRepository() = MediaBannerRepository(FlightsAdvertisementProvider(StubAdvertisementProvider))

    /**
     * Assembles the list builder; string and layout resources come from the application's
     * Resources, not from an activity.
     */
    @Provides
    fun itemsBuilder(
        getTicket: GetCurrentTicketUseCase,
        baggageUpsellInteractor: TicketBaggageUpsellInteractor,
        remoteConfigRepository: AsRemoteConfigRepository,
        mediaBannerRepository: MediaBannerRepository,
        appBuildInfo: AppBuildInfo,
        subscribeInteractor: TicketSubscribeInteractor,
        application: Application,
    ): TicketItemsBuilder {
        // One rule use case serves both downgrade use cases below, so they read the
        // gates-downgrade rule through the same remote config repository and mapper.
        val offerSelectionRule = GetOfferSelectionRuleUseCase(remoteConfigRepository, DowngradeOptionsMapper())
        // Two separate TicketPriceFormatter instances are made, one for the downgraded gate item
        // and one for the builder; the itinerary mapper gets new segment mappers each time this
        // provider runs.
        return TicketItemsBuilder(
            getTicket,
            baggageUpsellInteractor,
            DowngradedGateItemProvider(
                getTicket,
                GetOverriddenDowngradedOfferUseCase(getTicket, offerSelectionRule),
                IsSelectedOfferFromDowngradedGateUseCase(getTicket, offerSelectionRule),
                TicketPriceFormatter()
            ),
            mediaBannerRepository,
            TicketItineraryMapper(TicketSegmentFlightMapper(appBuildInfo), TicketSegmentLayoverMapper(), TicketSegmentTitleMapper()),
            subscribeInteractor,
            TicketPriceFormatter(),
            application.resources
        )
    }

    /**
     * Scoped, so subscriptionPresenter wraps the same presenter the component hands out. The state
     * checks are built inline. IsTicketLoadedUseCase turns a NoSuchElementException from getTicket
     * into false, while IsTicketHasOffersUseCase calls getTicket without a catch.
     * LogPerformanceTracker and GetScheduleItemByTicketSignUseCase are also new per presenter.
     */
    @Provides
    @TicketScope
    fun presenter(
        initialParams: TicketInitialParams,
        changeTicket: ChangeCurrentTicketUseCase,
        observeTicket: ObserveCurrentTicketUseCase,
        getTicket: GetCurrentTicketUseCase,
        hasTicket: HasCurrentTicketUseCase,
        baggageUpsellInteractor: TicketBaggageUpsellInteractor,
        flightInfoLauncher: FlightInfoLauncher,
        ticketInteractor: TicketInteractor,
        sharingInteractor: TicketSharingInteractor,
        bookingLauncher: TicketBookingLauncher,
        buyParamsComposer: TicketBuyParamsComposer,
        statistics: TicketStatisticsInteractor,
        itemsBuilder: TicketItemsBuilder,
        scheduleStatistics: TicketScheduleStatistics,
        router: TicketDetailsRouter,
        mailRouter: TicketMailRouter,
        deviceDataProvider: DeviceDataProvider,
        mediaBannerRepository: MediaBannerRepository,
        subscribeInteractor: TicketSubscribeInteractor,
        searchDashboard: SearchDashboard,
    ) = TicketPresenter(
        initialParams,
        changeTicket,
        observeTicket,
        getTicket,
        hasTicket,
        baggageUpsellInteractor,
        flightInfoLauncher,
        ticketInteractor,
        sharingInteractor,
        bookingLauncher,
        buyParamsComposer,
        statistics,
        itemsBuilder,
        scheduleStatistics,
        router,
        mailRouter,
        deviceDataProvider,
        mediaBannerRepository,
        LogPerformanceTracker(),
        subscribeInteractor,
        searchDashboard,
        IsTicketLoadedUseCase(getTicket),
        IsTicketHasOffersUseCase(getTicket),
        IsSearchFinishedUseCase(searchDashboard),
        GetScheduleItemByTicketSignUseCase()
    )

    /**
     * Takes the scoped TicketPresenter rather than building one. It builds
     * SubscriptionTicketInteractor inline over the adapter's provider and the same changeTicket
     * use case. Like the presenter, it receives the scoped subscribe interactor.
     */
    @Provides
    @TicketScope
    fun subscriptionPresenter(
        presenter: TicketPresenter,
        initialParams: TicketInitialParams,
        dataProvider: TicketDataProvider,
        changeTicket: ChangeCurrentTicketUseCase,
        hasTicket: HasCurrentTicketUseCase,
        observeTicket: ObserveCurrentTicketUseCase,
        getTicket: GetCurrentTicketUseCase,
        baggageUpsellInteractor: TicketBaggageUpsellInteractor,
        bookingLauncher: TicketBookingLauncher,
        subscribeInteractor: TicketSubscribeInteractor,
        subscriptionsUpdateRepository: SubscriptionsUpdateRepository,
        sharingInteractor: TicketSharingInteractor,
        mailRouter: TicketMailRouter,
        deviceDataProvider: DeviceDataProvider,
    ) = SubscriptionTicketPresenter(
        presenter,
        SubscriptionTicketInteractor(dataProvider, changeTicket),
        initialParams,
        changeTicket,
        hasTicket,
        observeTicket,
        getTicket,
        baggageUpsellInteractor,
        bookingLauncher,
        subscribeInteractor,
        subscriptionsUpdateRepository,
        sharingInteractor,
        mailRouter,
        deviceDataProvider,
    )
}
