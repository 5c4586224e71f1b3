/*
 * Builds the database component from the host's dependencies and keeps it as the one instance that
 * get() returns, so init() must run before get().
 */
package com.calbelor.core.db.di

import com.calbelor.core.db.api.CoreDatabaseApi
import dagger.Component
import javax.inject.Singleton

/** The hotels database and its storages. */
@Component(dependencies = [CoreDatabaseDependencies::class], modules = [CoreDatabaseModule::class])
@Singleton
interface CoreDatabaseComponent : CoreDatabaseApi {

    @Component.Factory
    interface Factory {

        fun create(coreDatabaseDependencies: CoreDatabaseDependencies): CoreDatabaseComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: CoreDatabaseComponent

        fun init(dependencies: CoreDatabaseDependencies) {
            // The database and both storages are singletons of this component, so a second init()
            // makes a new database handle and new storages.
            instance = DaggerCoreDatabaseComponent.factory().create(dependencies)
        }

        fun get(): CoreDatabaseApi = instance
    }
}
