package com.calbelor.dependencies

import com.calbelor.api.di.NetworkComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.dependencies.impl.DaggerCoreDatabaseDependenciesComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsComponent

/** Builds the hotels database component; the application, profile, utils, SDK and network components come first. */
object CoreDatabaseInitializer {

    /**
     * Builds a generated dependencies component from the application, profile, utils, SDK and
     * network APIs, and hands it to CoreDatabaseComponent.init().
     */
    fun init() {
        // CoreAccountDataSyncInitializer reads CoreDatabaseComponent.get(), so this call must come
        // before that initializer runs.
        CoreDatabaseComponent.init(
            DaggerCoreDatabaseDependenciesComponent.factory().create(
                applicationApi = ApplicationComponent.get(),
                coreProfileApi = CoreProfileComponent.get(),
                coreUtilsApi = CoreUtilsComponent.get(),
                calbelorSdkApi = CalbelorSdkComponent.get(),
                networkApi = NetworkComponent.get(),
            )
        )
    }
}
