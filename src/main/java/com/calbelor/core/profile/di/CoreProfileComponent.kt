/*
 * Builds the profile Dagger component and keeps one instance in its companion, exposed as
 * CoreProfileApi.
 */
package com.calbelor.core.profile.di

import com.calbelor.core.profile.CoreProfileApi
import dagger.Component

@Component(
    dependencies = [CoreProfileDependencies::class],
    modules = [
        CoreProfileModule::class
    ]
)
@ProfileScope
internal interface CoreProfileComponent : CoreProfileApi {

    @Component.Factory
    interface Factory {

        fun create(dependencies: CoreProfileDependencies): CoreProfileComponent
    }

    companion object {
        private lateinit var instance: CoreProfileComponent

        fun init(coreProfileDependencies: CoreProfileDependencies) {
            instance = DaggerCoreProfileComponent.factory().create(coreProfileDependencies)
        }

        /**
         * Throws if init has not run, because the lateinit field is still unset; a second init
         * replaces the instance.
         */
        fun get(): CoreProfileApi = instance
    }
}
