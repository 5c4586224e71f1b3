/*
 * Dagger component serving the utils core from ApplicationApi alone, so it depends on no other
 * core API.
 */
package com.calbelor.dependencies.impl

import com.calbelor.app.ApplicationApi
import com.calbelor.utils.di.CoreUtilsDependencies
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class
    ]
)
internal interface CoreUtilsDependenciesComponent : CoreUtilsDependencies {

    @Component.Factory
    interface Factory {
        fun create(applicationApi: ApplicationApi): CoreUtilsDependenciesComponent
    }
}
