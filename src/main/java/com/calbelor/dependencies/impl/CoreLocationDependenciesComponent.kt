/*
 * Dagger component serving the location core from the application, utils and network APIs. No
 * profile, SDK or database API is involved, so it has no dependency on those cores.
 */
package com.calbelor.dependencies.impl

import com.calbelor.api.di.NetworkApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.location.di.CoreLocationDependencies
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class,
        CoreUtilsApi::class,
        NetworkApi::class
    ]
)
internal interface CoreLocationDependenciesComponent : CoreLocationDependencies {

    @Component.Factory
    interface Factory {
        fun create(
            applicationApi: ApplicationApi,
            coreUtilsApi: CoreUtilsApi,
            networkApi: NetworkApi
        ): CoreLocationDependenciesComponent
    }
}
