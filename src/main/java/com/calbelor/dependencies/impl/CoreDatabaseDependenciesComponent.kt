/*
 * Dagger component serving the database core from five APIs, among them profile and SDK. The
 * account sync, favorites and deeplink components in this package each require a CoreDatabaseApi,
 * so none of them can be created until a database API exists.
 */
package com.calbelor.dependencies.impl

import com.calbelor.api.di.NetworkApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.db.di.CoreDatabaseDependencies
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        CalbelorSdkApi::class,
        NetworkApi::class
    ]
)
internal interface CoreDatabaseDependenciesComponent : CoreDatabaseDependencies {

    @Component.Factory
    interface Factory {
        fun create(
            applicationApi: ApplicationApi,
            coreProfileApi: CoreProfileApi,
            coreUtilsApi: CoreUtilsApi,
            calbelorSdkApi: CalbelorSdkApi,
            networkApi: NetworkApi
        ): CoreDatabaseDependenciesComponent
    }
}
