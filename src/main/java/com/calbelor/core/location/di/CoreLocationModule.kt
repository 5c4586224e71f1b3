/*
 * Provides the LocationProvider that the location classes read, built from the Application.
 */
package com.calbelor.core.location.di

import android.app.Application
import com.ixdelia.core.location.LocationProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CoreLocationModule {

    @Provides
    @Singleton
    fun provideLocationProvider(application: Application): LocationProvider = LocationProvider(application)
}
