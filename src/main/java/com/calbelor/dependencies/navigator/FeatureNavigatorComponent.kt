/*
 * Holds the feature navigator graph, built from the screen navigators. Its implementations come
 * from FeatureNavigatorModule and live as long as the stored instance.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.navigator.ScreenNavigatorApi
import com.calbelor.navigator.ScreenNavigatorComponent
import dagger.Component
import javax.inject.Singleton

@Component(dependencies = [ScreenNavigatorApi::class], modules = [FeatureNavigatorModule::class])
@Singleton
interface FeatureNavigatorComponent : FeatureNavigatorApi {

    @Component.Factory
    interface Factory {

        fun create(screenNavigatorApi: ScreenNavigatorApi): FeatureNavigatorComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: FeatureNavigatorComponent

        /** Reads the screen navigators, so it runs after ScreenNavigatorComponent.init(). */
        fun init() {
            // Calling init() again builds a new graph and replaces the stored one, so results from
            // earlier get() calls keep the old navigators.
            instance = DaggerFeatureNavigatorComponent.factory().create(ScreenNavigatorComponent.get())
        }

        /**
         * Callers see only FeatureNavigatorApi, not the Dagger component behind it.
         */
        fun get(): FeatureNavigatorApi = instance
    }
}
