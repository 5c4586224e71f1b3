/*
 * Dagger component serving the developer core from ApplicationApi alone; the filters core
 * component here takes a CoreDeveloperApi.
 */
package com.calbelor.dependencies.impl

import com.calbelor.app.ApplicationApi
import com.calbelor.core.developer.di.CoreDeveloperDependencies
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class
    ]
)
internal interface CoreDeveloperDependenciesComponent : CoreDeveloperDependencies {

    @Component.Factory
    interface Factory {
        fun create(applicationApi: ApplicationApi): CoreDeveloperDependenciesComponent
    }
}
