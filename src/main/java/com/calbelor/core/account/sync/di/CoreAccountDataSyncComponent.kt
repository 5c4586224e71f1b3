package com.calbelor.core.account.sync.di

import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi
import dagger.Component
import javax.inject.Singleton

/** Keeps the device's copy of the account's data (its favorites) in line with the account. */
@Component(dependencies = [CoreAccountDataSyncDependencies::class], modules = [CoreAccountDataSyncModule::class])
@Singleton
interface CoreAccountDataSyncComponent : CoreAccountDataSyncApi {

    @Component.Factory
    interface Factory {

        fun create(dependencies: CoreAccountDataSyncDependencies): CoreAccountDataSyncComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: CoreAccountDataSyncComponent

        fun init(dependencies: CoreAccountDataSyncDependencies) {
            instance = DaggerCoreAccountDataSyncComponent.factory().create(dependencies)
        }

        fun get(): CoreAccountDataSyncApi = instance
    }
}
