package com.calbelor.core.developer.di

import com.calbelor.core.developer.CoreDeveloperApi
import dagger.Component
import javax.inject.Singleton

/** The hotels developer settings. */
@Component(dependencies = [CoreDeveloperDependencies::class])
@Singleton
interface CoreDeveloperComponent : CoreDeveloperApi {

    @Component.Factory
    interface Factory {

        fun create(dependencies: CoreDeveloperDependencies): CoreDeveloperComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: CoreDeveloperComponent

        fun init(dependencies: CoreDeveloperDependencies) {
            instance = DaggerCoreDeveloperComponent.factory().create(dependencies)
        }

        fun get(): CoreDeveloperApi = instance
    }
}
