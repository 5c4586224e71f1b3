/*
 * Builds every screen navigator from ScreenNavigatorModule's bindings and five upstream APIs. The
 * companion holds the single app-wide instance: init() creates it from the upstream components'
 * own get() instances, and get() hands it out typed only as ScreenNavigatorApi.
 */
package com.calbelor.navigator

import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.app.ApplicationApi
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component
import javax.inject.Singleton

/**
 * Only the provision methods of these five APIs are visible to the navigators as injectable types
 * from outside this component.
 */
@Component(
    dependencies = [
        ApplicationApi::class,
        AppAnalyticsApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        CalbelorSdkApi::class,
    ],
    modules = [ScreenNavigatorModule::class],
)
@Singleton
interface ScreenNavigatorComponent : ScreenNavigatorApi {

    @Component.Factory
    interface Factory {

        fun create(
            applicationApi: ApplicationApi,
            appAnalyticsApi: AppAnalyticsApi,
            coreProfileApi: CoreProfileApi,
            coreUtilsApi: CoreUtilsApi,
            calbelorSdkApi: CalbelorSdkApi,
        ): ScreenNavigatorComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: ScreenNavigatorComponent

        /** Reads the components it sits on, so it runs after them. */
        fun init() {
            // Calling init() again replaces the instance, and navigators already handed out still
            // come from the old graph.
            instance = DaggerScreenNavigatorComponent.factory().create(
                ApplicationComponent.get(),
                AppAnalyticsComponent.get(),
                CoreProfileComponent.get(),
                CoreUtilsComponent.get(),
                CalbelorSdkComponent.get(),
            )
        }

        /**
         * Returning ScreenNavigatorApi hides the Dagger-built type, so callers see only the
         * navigator accessors.
         */
        fun get(): ScreenNavigatorApi = instance
    }
}
