/*
 * Declares the Dagger component that builds the app-wide graph from five modules and exposes the
 * graph's objects as accessor methods. Callers go through the companion. init must run first: it
 * creates the graph with the Application bound as an instance and stores the result. After that,
 * get hands the same component to every caller, including those going through
 * CyvatixDependencies.get. The component is Singleton-scoped, so each Singleton-annotated provider
 * yields one shared object per component, while unscoped bindings are built anew for each request.
 * The interface also implements three dependency interfaces, so one graph serves the search
 * engine, the host selector and screens that are not injected.
 */
package ru.cyvatix.di

import android.app.Application
import cyvatix.common.currencies.CurrenciesRepository
import cyvatix.common.devsettings.host.api.HostSelectorDependencies
import cyvatix.common.places.service.repository.PlacesRepository
import cyvatix.common.preferences.AppPreferences
import cyvatix.common.priceutils.CurrencyPriceConverter
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.flights.search.engine.configuration.SearchApiDependencies
import cyvatix.flights.search.engine.repository.FilteredSearchResultRepository
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.repository.SearchRepository
import cyvatix.flights.search.engine.repository.SearchResultRepository
import cyvatix.flights.search.filters.data.FilterPresetsRepository
import cyvatix.flights.search.filters.data.FiltersRepository
import cyvatix.flights.search.filters.domain.SwapMetropolisFiltersUseCase
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.ads.brandticket.BrandTicketRepository
import ru.cyvatix.analytics.StatisticsMapper
import ru.cyvatix.api.HostsConfig
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.remoteconfig.Firebase
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.remoteconfig.RemoteConfigInitializer
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository
import ru.cyvatix.search.SearchDashboard
import ru.cyvatix.search.SearchManager
import ru.cyvatix.search.badges.BadgesInteractor
import ru.cyvatix.search.stats.FirstTicketsStatisticsInteractor
import ru.cyvatix.search.stats.SearchStatistics
import ru.cyvatix.search.stats.SearchStatisticsInteractor
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.repositories.buy.BuyRepository

/**
 * The app's object graph, made once at the app's start (TravelApp) and read through [get]. It is
 * also what the search engine depends on.
 */
@Singleton
@Component(modules = [AppModule::class, SearchEngineModule::class, SubscriptionsModule::class, SearchManagerModule::class, cyvatix.flights.search.filters.di.FiltersV2Module::class])
interface AppComponent : SearchApiDependencies, HostSelectorDependencies, CyvatixDependencies {

    /**
     * Redeclaring a parent interface's accessor with override lets Dagger implement both names
     * with one method backed by this component's binding for that type.
     */
    override fun appBuildInfo(): AppBuildInfo

    override fun appPreferences(): AppPreferences

    /**
     * Built once by AppModule from string resources. The planes and buy providers read their hosts
     * from this instance.
     */
    fun hostsConfig(): HostsConfig

    fun devSettings(): DevSettings

    override fun deviceDataProvider(): DeviceDataProvider

    override fun searchRepository(): SearchRepository

    override fun searchResultRepository(): SearchResultRepository

    fun filteredSearchResultRepository(): FilteredSearchResultRepository

    override fun lastStartedSearchSignRepository(): LastStartedSearchSignRepository

    override fun filtersRepository(): FiltersRepository

    /**
     * Dagger matches provision methods by return type and qualifier, not by name. So the get
     * prefix here, unlike its neighbours, affects only its callers.
     */
    fun getFilterPresetsRepository(): FilterPresetsRepository

    fun swapMetropolisFiltersUseCase(): SwapMetropolisFiltersUseCase

    fun filterAndSortSearchResultUseCase(): cyvatix.flights.search.engine.configuration.internal.domain.FilterAndSortSearchResultUseCase

    fun resetFiltersUseCase(): cyvatix.flights.search.filters.domain.ResetFiltersUseCase

    fun remoteConfigInitializer(): RemoteConfigInitializer

    fun statisticsTracker(): StatisticsTracker

    fun asAppStatistics(): AsAppStatistics

    fun airlinesInfoRepository(): AirlinesInfoRepository

    /**
     * Two accessors return AsRemoteConfigRepository. This unqualified one gets the binding that
     * wraps StubRemoteConfig, and the Firebase one below gets the other.
     */
    fun remoteConfigRepository(): AsRemoteConfigRepository

    @Firebase
    override fun firebaseRemoteConfigRepository(): AsRemoteConfigRepository

    fun planesRepository(): PlanesRepository

    fun placesRepository(): PlacesRepository

    override fun blockingPlacesRepository(): BlockingPlacesRepository

    fun clientBadgesRepository(): ClientBadgesRepository

    fun badgesInteractor(): BadgesInteractor

    fun searchDataRepository(): SearchDataRepository

    fun subscriptionsDBHandler(): SubscriptionsDBHandler

    fun subscriptionsUpdateRepository(): SubscriptionsUpdateRepository

    fun currenciesRepository(): CurrenciesRepository

    fun priceCurrencyConverter(): CurrencyPriceConverter

    /**
     * The same qualifier split as the remote config accessors: this A/B test source reads
     * FirebaseRemoteConfig, while the unqualified abTestRepository reads StubRemoteConfig.
     */
    @Firebase
    fun firebaseAbTestsRepository(): AbTestRepository

    fun abTestRepository(): AbTestRepository

    fun statisticsMapper(): StatisticsMapper

    fun resultsStatsPersistentData(): ResultsStatsPersistentData

    fun searchParamsRepository(): SearchParamsRepository

    fun searchMetricsRepository(): SearchMetricsRepository

    fun statsPrefsRepository(): StatsPrefsRepository

    fun brandTicketRepository(): BrandTicketRepository

    fun searchStatistics(): SearchStatistics

    fun searchStatisticsInteractor(): SearchStatisticsInteractor

    fun firstTicketsStatisticsInteractor(): FirstTicketsStatisticsInteractor

    fun buyRepository(): BuyRepository

    fun baggageInfoRepository(): BaggageInfoRepository

    fun searchManager(): SearchManager

    fun searchDashboard(): SearchDashboard

    fun subscriptionTasksRepository(): ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository

    fun directionSubscriptionsRepository(): ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository

    fun ticketSubscriptionsRepository(): ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository

    fun flexibleSubscriptionsRepository(): ru.cyvatix.screen.subscriptions.repository.FlexibleSubscriptionsRepository

    /**
     * Resolved by type to AppModule's unscoped provider, so each call builds a new v1
     * implementation.
     */
    fun countDeltaBetweenOneAirportAndMetropolianUseCase(): cyvatix.flights.search.filters.domain.CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase

    fun filtersStatsPersistentData(): ru.cyvatix.statistics.data.FiltersStatsPersistentData

    fun userIdentificationPrefs(): ru.cyvatix.core.identification.UserIdentificationPrefs

    fun documentsRepository(): ru.cyvatix.repositories.documents.DocumentsRepository

    fun calendarPickerInteractor(): ru.cyvatix.screen.calendar.interactor.CalendarPickerInteractor

    fun historyRepository(): ru.cyvatix.repositories.history.HistoryRepository

    /**
     * AppModule provides this without a scope, so each call reads the router from TravelApp again
     * instead of keeping the first one.
     */
    override fun appRouter(): cyvatix.common.navigation.AppRouter

    fun openJawSearchFormInteractor(): ru.cyvatix.screen.searchform.openjaw.interactor.OpenJawSearchFormInteractor

    /**
     * The same preferences file that AppPreferences, StatsPrefsRepository and the calendar and
     * multi-city providers are built on. Writes through any of them land in one store.
     */
    fun sharedPreferences(): android.content.SharedPreferences

    fun countryRepository(): ru.cyvatix.repositories.countries.CountryRepository

    fun namesRepository(): ru.cyvatix.repositories.documents.NamesRepository

    fun commonDocumentsInteractor(): ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor

    /**
     * The shared client with MockHostInterceptor installed. The network services built in
     * AppModule either use it directly or derive a builder from it.
     */
    fun okHttpClient(): okhttp3.OkHttpClient

    /**
     * One database manager per component. The airlines, buy and documents repositories all receive
     * this same instance.
     */
    fun cyvatixDbManager(): ru.cyvatix.db.CyvatixDbManager

    fun commonSubscriptionsRepository(): ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository

    fun profileRepository(): ru.cyvatix.repositories.profile.ProfileRepository

    fun openHotelSearchEventRepository(): cyvatix.flights.booking.paymentsuccess.api.OpenHotelSearchEventRepository

    /**
     * A members-injection method for an activity the platform creates, not Dagger. It must be
     * called with the activity before the activity reads its injected fields, because until then
     * those fields stay unset.
     */
    fun inject(activity: ru.cyvatix.screen.onboarding.OnboardingActivity)

    /**
     * Dagger generates the implementation of this factory. init uses it as the only way to build
     * the graph.
     */
    @Component.Factory
    interface Factory {
        // The Application passed here becomes a binding of its own, so every provider that takes
        // an Application parameter receives this same object.
        fun create(@BindsInstance application: Application): AppComponent
    }

    companion object {
        /**
         * Because it is lateinit, reading it before init throws
         * UninitializedPropertyAccessException. A second init call replaces it, but earlier get()
         * results still point to the first graph.
         */
        private lateinit var instance: AppComponent

        /** Builds the graph of [application] and keeps it for [get]. */
        fun init(application: Application): AppComponent =
            DaggerAppComponent.factory().create(application).also { instance = it }

        /** Throws until init has run. */
        @JvmStatic
        fun get(): AppComponent = instance
    }
}
