/*
 * Dagger component serving the feedback email core from the application and network-keys APIs.
 * create takes them in that order, matching the dependency list.
 */
package com.calbelor.dependencies.impl

import com.calbelor.api.di.NetworkKeysApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.email.di.CoreFeedbackEmailDependencies
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class,
        NetworkKeysApi::class
    ]
)
internal interface CoreFeedbackEmailDependenciesComponent : CoreFeedbackEmailDependencies {

    @Component.Factory
    interface Factory {
        fun create(
            applicationApi: ApplicationApi,
            networkKeysApi: NetworkKeysApi
        ): CoreFeedbackEmailDependenciesComponent
    }
}
