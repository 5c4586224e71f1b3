/*
 * Builds the SDK's single Dagger graph from the host's dependencies and a module. It keeps the
 * graph in a companion field and hands it out as CalbelorSdkApi, so init() must run before get().
 */
package com.calbelor.sdk.di

import com.calbelor.sdk.CalbelorSdkApi
import dagger.Component

@Component(
    dependencies = [CalbelorSdkDependencies::class],
    modules = [CalbelorSdkModule::class],
)
@CalbelorSdkScope
interface CalbelorSdkComponent : CalbelorSdkApi {

    @Component.Builder
    interface Builder {

        fun calbelorSdkModule(calbelorSdkModule: CalbelorSdkModule): Builder

        fun calbelorSdkDependencies(calbelorSdkDependencies: CalbelorSdkDependencies): Builder

        fun build(): CalbelorSdkComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: CalbelorSdkComponent

        /**
         * Calling it again replaces the graph, so objects scoped to the old component are no
         * longer handed out.
         */
        fun init(dependencies: CalbelorSdkDependencies, calbelorSdkModule: CalbelorSdkModule) {
            instance = DaggerCalbelorSdkComponent.builder()
                .calbelorSdkDependencies(dependencies)
                .calbelorSdkModule(calbelorSdkModule)
                .build()
        }

        fun get(): CalbelorSdkApi = instance
    }
}
