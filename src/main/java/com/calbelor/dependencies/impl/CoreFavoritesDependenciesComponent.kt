/*
 * Dagger component serving the favorites core from the account sync, database, utils and SDK APIs.
 * Its create needs a CoreAccountDataSyncApi and a CoreDatabaseApi, so both must already exist. The
 * filters core component here in turn takes a CoreFavoritesApi.
 */
package com.calbelor.dependencies.impl

import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi
import com.calbelor.core.db.api.CoreDatabaseApi
import com.calbelor.core.favorites.di.CoreFavoritesDependencies
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

@Component(
    dependencies = [
        CoreAccountDataSyncApi::class,
        CoreDatabaseApi::class,
        CoreUtilsApi::class,
        CalbelorSdkApi::class
    ]
)
internal interface CoreFavoritesDependenciesComponent : CoreFavoritesDependencies {

    @Component.Factory
    interface Factory {
        fun create(
            coreAccountDataSyncApi: CoreAccountDataSyncApi,
            coreDatabaseApi: CoreDatabaseApi,
            coreUtilsApi: CoreUtilsApi,
            calbelorSdkApi: CalbelorSdkApi
        ): CoreFavoritesDependenciesComponent
    }
}
