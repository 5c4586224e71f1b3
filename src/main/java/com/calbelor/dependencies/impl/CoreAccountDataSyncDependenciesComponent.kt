/*
 * Dagger component serving the account data sync core from the database, profile, utils and
 * network APIs; unlike most components here, it takes no ApplicationApi. Because create needs a
 * CoreDatabaseApi, a database API instance must exist before this component can be built.
 */
package com.calbelor.dependencies.impl

import com.calbelor.api.di.NetworkApi
import com.calbelor.core.account.sync.di.CoreAccountDataSyncDependencies
import com.calbelor.core.db.api.CoreDatabaseApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

@Component(
    dependencies = [
        CoreDatabaseApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        NetworkApi::class
    ]
)
internal interface CoreAccountDataSyncDependenciesComponent : CoreAccountDataSyncDependencies {

    @Component.Factory
    interface Factory {
        fun create(
            coreDatabaseApi: CoreDatabaseApi,
            coreProfileApi: CoreProfileApi,
            coreUtilsApi: CoreUtilsApi,
            networkApi: NetworkApi
        ): CoreAccountDataSyncDependenciesComponent
    }
}
