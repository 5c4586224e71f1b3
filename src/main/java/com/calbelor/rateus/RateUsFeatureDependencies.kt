package com.calbelor.rateus

import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.rateus.config.RateUsConfig
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.navigation.AppRouter
import cyvatix.common.statistics.api.StatisticsTracker
import javax.inject.Named

/** What the rate-us dialog's graph (DaggerRateUsFeatureComponent) reads. */
interface RateUsFeatureDependencies {

    fun statisticsTracker(): StatisticsTracker

    fun appRouter(): AppRouter

    /** The config the caller opened the dialog with, not the one the rate-us core read at start. */
    @Named(FEATURE_CONFIG)
    fun config(): RateUsConfig

    fun feedbackEmailComposer(): FeedbackEmailComposer

    fun rxSchedulers(): RxSchedulers

    fun stringProvider(): StringProvider

    companion object {
        const val FEATURE_CONFIG = "rate_us_feature_config"
    }
}
