package com.calbelor.api.di

import com.calbelor.api.CalbelorApi
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.ixdelia.core.shortener.UrlShortener
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** The hotels server's client, at the host the developer settings name; [shortener] is the host app's. */
@Module
class NetworkModule(private val shortener: UrlShortener?) {

    @Provides
    @Singleton
    fun calbelorApi(developerPreferences: DeveloperPreferences): CalbelorApi =
        CalbelorApi.create(developerPreferences.hotelsHost.get())
}
