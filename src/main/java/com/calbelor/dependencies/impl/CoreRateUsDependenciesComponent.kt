/*
 * Dagger component serving the rate-us core from ApplicationApi alone; create takes that single
 * API and returns a new component on each call.
 */
package com.calbelor.dependencies.impl

import com.calbelor.app.ApplicationApi
import com.calbelor.core.rateus.di.CoreRateUsDependencies
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class
    ]
)
internal interface CoreRateUsDependenciesComponent : CoreRateUsDependencies {

    @Component.Factory
    interface Factory {
        fun create(applicationApi: ApplicationApi): CoreRateUsDependenciesComponent
    }
}
