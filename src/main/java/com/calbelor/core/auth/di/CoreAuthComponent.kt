package com.calbelor.core.auth.di

import com.calbelor.core.auth.CoreAuthApi
import com.calbelor.core.auth.feature.AuthFeatureAvailability
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/** The login feature's availability, for the screens that offer a login. */
@Component
@Singleton
interface CoreAuthComponent : CoreAuthApi {

    @Component.Factory
    interface Factory {

        fun create(@BindsInstance availability: AuthFeatureAvailability): CoreAuthComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: CoreAuthComponent

        fun init(featureAvailability: AuthFeatureAvailability) {
            instance = DaggerCoreAuthComponent.factory().create(featureAvailability)
        }

        fun get(): CoreAuthApi = instance
    }
}
