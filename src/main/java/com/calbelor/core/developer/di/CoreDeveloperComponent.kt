/*
 * Builds the developer component from the host's dependencies plus the availability object, and
 * keeps one instance that get() returns after init().
 */
package com.calbelor.core.developer.di

import com.calbelor.core.developer.CoreDeveloperApi
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/** The hotels developer settings. */
@Component(dependencies = [CoreDeveloperDependencies::class])
@Singleton
interface CoreDeveloperComponent : CoreDeveloperApi {

    @Component.Factory
    interface Factory {

        /**
         * The availability is bound as given, so the component hands out that same object. The
         * preferences are built from the application.
         */
        fun create(
            dependencies: CoreDeveloperDependencies,
            @BindsInstance featureAvailability: DeveloperFeatureAvailability,
        ): CoreDeveloperComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: CoreDeveloperComponent

        fun init(dependencies: CoreDeveloperDependencies, featureAvailability: DeveloperFeatureAvailability) {
            // A second init() makes a new component, while earlier holders keep the old one.
            instance = DaggerCoreDeveloperComponent.factory().create(dependencies, featureAvailability)
        }

        fun get(): CoreDeveloperApi = instance
    }
}
