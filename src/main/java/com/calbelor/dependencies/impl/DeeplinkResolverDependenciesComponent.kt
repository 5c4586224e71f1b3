/*
 * Dagger component serving the deeplink resolver from six APIs, including the database, profile,
 * SDK and network APIs, so all of them must exist before it is created.
 */
package com.calbelor.dependencies.impl

import com.calbelor.api.di.NetworkApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.db.api.CoreDatabaseApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.deeplink.DeeplinkResolverDependencies
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class,
        CoreDatabaseApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        CalbelorSdkApi::class,
        NetworkApi::class
    ]
)
internal interface DeeplinkResolverDependenciesComponent : DeeplinkResolverDependencies {

    @Component.Factory
    interface Factory {
        /**
         * create lists the APIs in a different order from the dependencies annotation, with
         * profile first. Dagger links each argument to its type, but callers must still pass them
         * in the order declared here.
         */
        fun create(
            coreProfileApi: CoreProfileApi,
            applicationApi: ApplicationApi,
            coreUtilsApi: CoreUtilsApi,
            coreDatabaseApi: CoreDatabaseApi,
            calbelorSdkApi: CalbelorSdkApi,
            networkApi: NetworkApi
        ): DeeplinkResolverDependenciesComponent
    }
}
