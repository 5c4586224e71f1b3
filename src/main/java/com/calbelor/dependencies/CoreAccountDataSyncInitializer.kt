/*
 * Wires the account data sync component through a generated dependencies component, built from the
 * database, profile, utils and network components' APIs.
 */
package com.calbelor.dependencies

import com.calbelor.api.di.NetworkComponent
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.dependencies.impl.DaggerCoreAccountDataSyncDependenciesComponent
import com.calbelor.utils.di.CoreUtilsComponent

/** Builds the account data sync component; the database component comes first. */
object CoreAccountDataSyncInitializer {

    /**
     * Each get() call reads a component that must already be set up, so this runs after the
     * database, profile, utils and network components exist.
     */
    fun init() {
        CoreAccountDataSyncComponent.init(
            DaggerCoreAccountDataSyncDependenciesComponent.factory().create(
                coreDatabaseApi = CoreDatabaseComponent.get(),
                coreProfileApi = CoreProfileComponent.get(),
                coreUtilsApi = CoreUtilsComponent.get(),
                networkApi = NetworkComponent.get(),
            )
        )
    }
}
