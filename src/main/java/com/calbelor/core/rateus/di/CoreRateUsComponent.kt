/*
 * Creates the rate-us Dagger component from CoreRateUsDependencies and holds one instance in its
 * companion. init must be called before get, which otherwise throws because the lateinit field is
 * unset.
 */
package com.calbelor.core.rateus.di

import com.calbelor.core.rateus.CoreRateUsApi
import dagger.Component

@Component(
    dependencies = [CoreRateUsDependencies::class],
    modules = [
        CoreRateUsModule::class,
    ]
)
@RateUsScope
internal interface CoreRateUsComponent : CoreRateUsApi {

    @Component.Factory
    interface Factory {

        fun create(dependencies: CoreRateUsDependencies): CoreRateUsComponent
    }

    companion object {
        private lateinit var instance: CoreRateUsApi

        fun init(coreRateUsDependencies: CoreRateUsDependencies) {
            instance = DaggerCoreRateUsComponent.factory().create(coreRateUsDependencies)
        }

        fun get(): CoreRateUsApi = instance
    }
}
