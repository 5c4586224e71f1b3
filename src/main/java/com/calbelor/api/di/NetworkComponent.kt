/*
 * Dagger graph for the hotels clients, built by init from the host's dependencies and a
 * NetworkModule; get returns it as NetworkApi, which hides the factory.
 */
package com.calbelor.api.di

import dagger.Component
import javax.inject.Singleton

/** The hotels server's client. */
@Component(
    dependencies = [NetworkDependencies::class],
    modules = [NetworkModule::class],
)
@Singleton
interface NetworkComponent : NetworkApi {

    @Component.Factory
    interface Factory {

        fun create(dependencies: NetworkDependencies, networkModule: NetworkModule): NetworkComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: NetworkComponent

        fun init(networkDependencies: NetworkDependencies, networkModule: NetworkModule) {
            // A second init replaces the graph; clients already handed out stay from the old one.
            instance = DaggerNetworkComponent.factory().create(networkDependencies, networkModule)
        }

        fun get(): NetworkApi = instance
    }
}
