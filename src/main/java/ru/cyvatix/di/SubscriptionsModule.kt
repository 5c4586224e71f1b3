/*
 * Builds the subscription repositories on the app graph around a few shared singletons. One
 * SubscriptionsDBHandler serves the update, direction and ticket repositories, one
 * SubscriptionsService serves the direction and flexible ones, and one SubscriptionTasksRepository
 * links the direction and ticket ones. SubscriptionsStatistics and CommonSubscriptionsRepository
 * are unscoped, so every injection of them builds a new object, including the ones handed to the
 * singleton repositories below.
 */
package ru.cyvatix.di

import android.app.Application
import android.content.SharedPreferences
import cyvatix.common.places.service.repository.PlacesRepository
import cyvatix.common.statistics.api.StatisticsTracker
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import ru.cyvatix.BusProvider
import ru.cyvatix.api.minprices.MinPricesServiceFactory
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.api.subscriptions.SubscriptionsServiceFactory
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository
import ru.cyvatix.screen.subscriptions.repository.FlexibleSubscriptionsRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.SubscriptionsDBHandler

/** The price subscriptions on the app graph. */
@Module
class SubscriptionsModule {

    /**
     * The single handler over CyvatixDbManager that the update, direction and ticket repositories
     * here each receive.
     */
    @Provides
    @Singleton
    fun subscriptionsDBHandler(cyvatixDbManager: CyvatixDbManager): SubscriptionsDBHandler =
        SubscriptionsDBHandler(cyvatixDbManager)

    /**
     * Also injected into searchManager in SearchManagerModule, so search and subscriptions work on
     * this same repository.
     */
    @Provides
    @Singleton
    fun subscriptionsUpdateRepository(database: SubscriptionsDBHandler): SubscriptionsUpdateRepository =
        SubscriptionsUpdateRepository(database)

    /**
     * Built once from the factory on the graph's OkHttpClient; the direction and flexible
     * repositories both take this instance.
     */
    @Provides
    @Singleton
    fun subscriptionsService(okHttpClient: OkHttpClient): SubscriptionsService = SubscriptionsServiceFactory.getService(okHttpClient)

    @Provides
    @Singleton
    fun subscriptionTasksRepository() = SubscriptionTasksRepository()

    /**
     * Unscoped: each injection wraps the StatisticsTracker in a new SubscriptionsStatistics.
     */
    @Provides
    fun subscriptionsStatistics(statisticsTracker: StatisticsTracker) = SubscriptionsStatistics(statisticsTracker)

    /**
     * Unscoped, so each injection builds a new repository with a new SubscriptionsPreferences over
     * the injected SharedPreferences; the direction repository keeps the one it got when it was
     * built.
     */
    @Provides
    fun commonSubscriptionsRepository(
        preferences: SharedPreferences,
        profileStorage: ProfileStorage,
        statistics: SubscriptionsStatistics,
    ) = CommonSubscriptionsRepository(SubscriptionsPreferences(preferences), profileStorage, statistics)

    /**
     * Takes the bus from BusProvider.getInstance() rather than from the graph. It also receives
     * its own CommonSubscriptionsRepository and SubscriptionsStatistics, since those two bindings
     * are unscoped.
     */
    @Provides
    @Singleton
    fun directionSubscriptionsRepository(
        application: Application,
        searchDataRepository: SearchDataRepository,
        searchParamsRepository: SearchParamsRepository,
        service: SubscriptionsService,
        deviceDataProvider: DeviceDataProvider,
        tasksRepository: SubscriptionTasksRepository,
        statistics: SubscriptionsStatistics,
        commonSubscriptionsRepository: CommonSubscriptionsRepository,
        database: SubscriptionsDBHandler,
        profileStorage: ProfileStorage,
    ) = DirectionSubscriptionsRepository(
        searchDataRepository,
        searchParamsRepository,
        service,
        deviceDataProvider,
        tasksRepository,
        statistics,
        commonSubscriptionsRepository,
        database,
        BusProvider.getInstance(),
        profileStorage,
        application,
    )

    /**
     * Stores through flexibleSubscriptionsDao rather than the shared DB handler, and reads min
     * prices through a service built from the same OkHttpClient as SearchManager's price chart.
     */
    @Provides
    @Singleton
    fun flexibleSubscriptionsRepository(
        cyvatixDbManager: CyvatixDbManager,
        deviceDataProvider: DeviceDataProvider,
        service: SubscriptionsService,
        okHttpClient: OkHttpClient,
        placesRepository: PlacesRepository,
        statistics: SubscriptionsStatistics,
    ) = FlexibleSubscriptionsRepository(
        deviceDataProvider,
        service,
        cyvatixDbManager.flexibleSubscriptionsDao,
        MinPricesServiceFactory.getService(okHttpClient),
        placesRepository,
        statistics,
    )

    /**
     * Shares the DB handler and the tasks repository with the direction repository.
     */
    @Provides
    @Singleton
    fun ticketSubscriptionsRepository(database: SubscriptionsDBHandler, tasksRepository: SubscriptionTasksRepository) =
        TicketSubscriptionsRepository(database, tasksRepository)
}
