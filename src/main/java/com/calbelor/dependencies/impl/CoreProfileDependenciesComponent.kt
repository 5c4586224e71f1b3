/*
 * Dagger component serving the profile core from ApplicationApi alone, so it can be built before
 * the components here that take a CoreProfileApi.
 */
package com.calbelor.dependencies.impl

import com.calbelor.app.ApplicationApi
import com.calbelor.core.profile.di.CoreProfileDependencies
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class
    ]
)
internal interface CoreProfileDependenciesComponent : CoreProfileDependencies {

    @Component.Factory
    interface Factory {
        fun create(applicationApi: ApplicationApi): CoreProfileDependenciesComponent
    }
}
