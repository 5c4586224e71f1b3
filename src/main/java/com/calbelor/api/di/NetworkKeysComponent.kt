package com.calbelor.api.di

import dagger.Component
import javax.inject.Singleton

/** The installation's token and the host postfix, from the host app or made here. */
@Component(
    dependencies = [NetworkKeysDependencies::class],
    modules = [NetworkKeysModule::class],
)
@Singleton
interface NetworkKeysComponent : NetworkKeysApi {

    @Component.Factory
    interface Factory {

        fun create(dependencies: NetworkKeysDependencies, networkKeysModule: NetworkKeysModule): NetworkKeysComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: NetworkKeysComponent

        fun init(token: String?, hostPostfix: String?, networkKeysDependencies: NetworkKeysDependencies) {
            instance = DaggerNetworkKeysComponent.factory()
                .create(networkKeysDependencies, NetworkKeysModule(token, hostPostfix))
        }

        fun get(): NetworkKeysApi = instance
    }
}
