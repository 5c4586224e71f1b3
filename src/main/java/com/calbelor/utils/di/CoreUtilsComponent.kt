package com.calbelor.utils.di

import dagger.Component
import javax.inject.Singleton

/** Strings from the app's resources and the schedulers the app's streams run on. */
@Component(
    dependencies = [CoreUtilsDependencies::class],
    modules = [CoreUtilsModule::class],
)
@Singleton
interface CoreUtilsComponent : CoreUtilsApi {

    @Component.Factory
    interface Factory {

        fun create(dependencies: CoreUtilsDependencies): CoreUtilsComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: CoreUtilsComponent

        fun init(coreUtilsDependencies: CoreUtilsDependencies) {
            instance = DaggerCoreUtilsComponent.factory().create(coreUtilsDependencies)
        }

        fun get(): CoreUtilsApi = instance
    }
}
