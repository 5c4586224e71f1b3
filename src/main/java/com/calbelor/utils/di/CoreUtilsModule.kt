/*
 * Builds the component's two singletons: a string provider over the application's resources and
 * one shared set of stream schedulers.
 */
package com.calbelor.utils.di

import android.app.Application
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class CoreUtilsModule {

    /**
     * The Application comes from CoreUtilsDependencies.
     */
    @Provides
    @Singleton
    fun stringProvider(application: Application): StringProvider = ResourcesStringProvider(application.resources)

    /**
     * One instance per component, so every consumer shares these schedulers.
     */
    @Provides
    @Singleton
    fun rxSchedulers(): RxSchedulers = RxSchedulers()
}
