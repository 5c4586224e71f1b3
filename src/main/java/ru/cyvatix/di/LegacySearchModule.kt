package ru.cyvatix.di

import android.content.SharedPreferences
import cyvatix.common.remoteconfig.firebase.FirebaseRemoteConfig
import cyvatix.common.remoteconfig.stub.StubRemoteConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.abtests.RemoteConfigAbTestRepository
import ru.cyvatix.core.remoteconfig.Firebase
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.utils.AppBuildInfo

/** What the v1 search (SearchManager) and its statistics share on the app's graph. */
@Module
object LegacySearchModule {

    /** The A/B states the app's own remote config names. */
    @Provides
    @Singleton
    fun abTestRepository(appBuildInfo: AppBuildInfo): AbTestRepository =
        RemoteConfigAbTestRepository(StubRemoteConfig, appBuildInfo.appType)

    @Provides
    @Singleton
    @Firebase
    fun firebaseAbTestRepository(appBuildInfo: AppBuildInfo): AbTestRepository =
        RemoteConfigAbTestRepository(FirebaseRemoteConfig, appBuildInfo.appType)

    @Provides
    @Singleton
    fun searchMetricsRepository(): SearchMetricsRepository = SearchMetricsRepository()

    @Provides
    @Singleton
    fun statsPrefsRepository(preferences: SharedPreferences): StatsPrefsRepository = StatsPrefsRepository(preferences)
}
