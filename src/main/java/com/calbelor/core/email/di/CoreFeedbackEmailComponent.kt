/*
 * Builds the email component from the host's dependencies and a module that holds a composer the
 * host may supply. It keeps one instance for get(), so init() must come first.
 */
package com.calbelor.core.email.di

import com.calbelor.core.email.CoreFeedbackEmailApi
import com.calbelor.core.email.composer.FeedbackEmailComposer
import dagger.Component
import javax.inject.Singleton

/** The composer of the feedback emails sent to the support team. */
@Component(
    dependencies = [CoreFeedbackEmailDependencies::class],
    modules = [CoreFeedbackEmailModule::class],
)
@Singleton
interface CoreFeedbackEmailComponent : CoreFeedbackEmailApi {

    /**
     * A builder rather than a factory, so the module can be passed as an instance that carries the
     * composer.
     */
    @Component.Builder
    interface Builder {

        fun coreFeedbackEmailDependencies(coreFeedbackEmailDependencies: CoreFeedbackEmailDependencies): Builder

        fun coreFeedbackEmailModule(coreFeedbackEmailModule: CoreFeedbackEmailModule): Builder

        fun build(): CoreFeedbackEmailComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: CoreFeedbackEmailComponent

        /**
         * The composer may be null and goes into the module unchanged.
         */
        fun init(emailComposer: FeedbackEmailComposer?, coreFeedbackEmailDependencies: CoreFeedbackEmailDependencies) {
            instance = DaggerCoreFeedbackEmailComponent.builder()
                .coreFeedbackEmailDependencies(coreFeedbackEmailDependencies)
                .coreFeedbackEmailModule(CoreFeedbackEmailModule(emailComposer))
                .build()
        }

        fun get(): CoreFeedbackEmailApi = instance
    }
}
