package cyvatix.profile

import android.app.Application
import android.content.SharedPreferences
import cyvatix.common.navigation.AppRouter
import cyvatix.common.places.service.repository.PlacesRepository
import cyvatix.common.preferences.AppPreferences
import cyvatix.common.statistics.api.StatisticsTracker
import okhttp3.OkHttpClient
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.search.SearchDashboard
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.utils.AppBuildInfo

/** What the profile feature takes from the app (the app's graph, AppComponent, hands it in). */
interface ProfileFeatureDependencies {

    fun appRouter(): AppRouter

    fun application(): Application

    fun appBuildInfo(): AppBuildInfo

    fun appPreferences(): AppPreferences

    fun asAppStatistics(): AsAppStatistics

    fun devSettings(): DevSettings

    fun deviceDataProvider(): DeviceDataProvider

    fun documentsRepository(): DocumentsRepository

    fun placesRepository(): PlacesRepository

    fun searchDashboard(): SearchDashboard

    fun searchParamsRepository(): SearchParamsRepository

    fun sharedPreferences(): SharedPreferences

    fun statisticsTracker(): StatisticsTracker

    fun userIdentificationPrefs(): UserIdentificationPrefs

    fun okHttpClient(): OkHttpClient

    fun cyvatixDbManager(): CyvatixDbManager

    fun commonSubscriptionsRepository(): CommonSubscriptionsRepository
}
