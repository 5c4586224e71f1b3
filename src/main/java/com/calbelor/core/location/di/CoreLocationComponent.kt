package com.calbelor.core.location.di

import com.calbelor.core.location.CoreLocationApi
import dagger.Component
import javax.inject.Singleton

/** The device's location and the places near it. */
@Component(
    dependencies = [CoreLocationDependencies::class],
    modules = [CoreLocationModule::class],
)
@Singleton
interface CoreLocationComponent : CoreLocationApi {

    @Component.Factory
    interface Factory {

        fun create(dependencies: CoreLocationDependencies): CoreLocationComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: CoreLocationComponent

        fun init(dependencies: CoreLocationDependencies) {
            instance = DaggerCoreLocationComponent.factory().create(dependencies)
        }

        fun get(): CoreLocationApi = instance
    }
}
