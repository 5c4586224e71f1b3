/*
 * Builds the NetworkKeysDependencies graph from only the application and utility APIs. Both are
 * required arguments to create and are matched by type.
 */
package com.calbelor.dependencies.impl

import com.calbelor.api.di.NetworkKeysDependencies
import com.calbelor.app.ApplicationApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

@Component(
    dependencies = [ApplicationApi::class, CoreUtilsApi::class]
)
interface NetworkKeysDependenciesComponent : NetworkKeysDependencies {

    @Component.Factory
    interface Factory {
        fun create(
            applicationApi: ApplicationApi,
            coreUtilsApi: CoreUtilsApi,
        ): NetworkKeysDependenciesComponent
    }
}
