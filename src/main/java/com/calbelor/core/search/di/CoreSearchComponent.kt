/*
 * Creates the search Dagger component, which is public unlike the profile and rate-us ones, and
 * keeps one instance in its companion. get returns it as CoreSearchApi and throws if init has not
 * run.
 */
package com.calbelor.core.search.di

import com.calbelor.core.search.CoreSearchApi
import dagger.Component

@Component(
    dependencies = [CoreSearchDependencies::class],
    modules = [
        CoreSearchModule::class,
    ]
)
@SearchScope
interface CoreSearchComponent : CoreSearchApi {

    @Component.Factory
    interface Factory {

        fun create(dependencies: CoreSearchDependencies): CoreSearchComponent
    }

    companion object {
        private lateinit var instance: CoreSearchComponent

        fun init(dependencies: CoreSearchDependencies) {
            instance = DaggerCoreSearchComponent.factory().create(dependencies)
        }

        fun get(): CoreSearchApi = instance
    }
}
