package com.calbelor.deeplink

import dagger.Component
import javax.inject.Singleton

/** Resolves the hotels deep links the app is opened with. */
@Component(dependencies = [DeeplinkResolverDependencies::class])
@Singleton
interface DeeplinkResolverComponent {

    fun deeplinkResolverInteractor(): DeeplinkResolverInteractor

    fun deeplinkResolverViewDelegate(): DeeplinkResolverViewDelegate

    @Component.Factory
    interface Factory {

        fun create(deps: DeeplinkResolverDependencies): DeeplinkResolverComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: DeeplinkResolverComponent

        fun init(dependencies: DeeplinkResolverDependencies) {
            instance = DaggerDeeplinkResolverComponent.factory().create(dependencies)
        }

        fun get(): DeeplinkResolverComponent = instance
    }
}
