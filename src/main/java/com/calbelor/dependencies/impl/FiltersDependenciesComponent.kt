/*
 * Assembles FiltersDependencies for the filters screen from six component APIs plus a DeviceInfo
 * that it builds itself. Dagger generates the implementation, and the factory takes one instance
 * of each API.
 */
package com.calbelor.dependencies.impl

import android.app.Application
import com.calbelor.analytics.filters.FiltersAnalyticsApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.ui.screen.filters.FiltersDependencies
import com.calbelor.utils.di.CoreUtilsApi
import com.ixdelia.utils.DeviceInfo
import dagger.Component
import dagger.Module
import dagger.Provides

@Component(
    dependencies = [
        ApplicationApi::class,
        CalbelorSdkApi::class,
        CoreFiltersApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        FiltersAnalyticsApi::class
    ],
    modules = [FiltersDependenciesComponent.DeviceModule::class]
)
/**
 * The component carries no scope, so each unscoped binding it provides, such as DeviceInfo, is
 * built afresh on every request.
 */
internal interface FiltersDependenciesComponent : FiltersDependencies {

    @Component.Factory
    interface Factory {
        /**
         * Every argument is required, because Dagger's generated factory rejects null for
         * component dependencies.
         */
        fun create(
            applicationApi: ApplicationApi,
            calbelorSdkApi: CalbelorSdkApi,
            coreFiltersApi: CoreFiltersApi,
            coreProfileApi: CoreProfileApi,
            coreUtilsApi: CoreUtilsApi,
            filtersAnalyticsApi: FiltersAnalyticsApi
        ): FiltersDependenciesComponent
    }

    @Module
    object DeviceModule {
        /**
         * The Application argument must be exposed by one of the six dependency APIs. Since the
         * binding is unscoped, each injection site gets a new DeviceInfo.
         */
        @Provides
        fun deviceInfo(application: Application): DeviceInfo = DeviceInfo(application)
    }
}
