package com.calbelor.dependencies.impl

import com.calbelor.api.di.NetworkApi
import com.calbelor.app.ApplicationApi
import com.calbelor.sdk.di.CalbelorSdkDependencies
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

@Component(
    dependencies = [NetworkApi::class, ApplicationApi::class, CoreUtilsApi::class]
)
/**
 * Only these three APIs feed CalbelorSdkDependencies; a binding from any other source must be
 * added both here and to create.
 */
interface CalbelorSdkDependenciesComponent : CalbelorSdkDependencies {
    @Component.Factory
    interface Factory {
        fun create(
            applicationApi: ApplicationApi,
            coreUtilsApi: CoreUtilsApi,
            networkApi: NetworkApi
        ): CalbelorSdkDependenciesComponent
    }
}
