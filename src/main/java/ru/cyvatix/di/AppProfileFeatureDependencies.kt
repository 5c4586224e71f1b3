package ru.cyvatix.di

import cyvatix.profile.ProfileFeatureDependencies

/** The profile feature's dependencies, from the app's graph (its one instance of each). */
class AppProfileFeatureDependencies(private val appComponent: AppComponent) : ProfileFeatureDependencies {
    override fun appRouter() = appComponent.appRouter()
    override fun application() = appComponent.application()
    override fun appBuildInfo() = appComponent.appBuildInfo()
    override fun appPreferences() = appComponent.appPreferences()
    override fun asAppStatistics() = appComponent.asAppStatistics()
    override fun devSettings() = appComponent.devSettings()
    override fun deviceDataProvider() = appComponent.deviceDataProvider()
    override fun documentsRepository() = appComponent.documentsRepository()
    override fun placesRepository() = appComponent.placesRepository()
    override fun searchDashboard() = appComponent.searchDashboard()
    override fun searchParamsRepository() = appComponent.searchParamsRepository()
    override fun sharedPreferences() = appComponent.sharedPreferences()
    override fun statisticsTracker() = appComponent.statisticsTracker()
    override fun userIdentificationPrefs() = appComponent.userIdentificationPrefs()
    override fun okHttpClient() = appComponent.okHttpClient()
    override fun cyvatixDbManager() = appComponent.cyvatixDbManager()
    override fun commonSubscriptionsRepository() = appComponent.commonSubscriptionsRepository()
}
