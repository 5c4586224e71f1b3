/*
 * Lists the bindings the profile graph reads from outside. Each method is a provision the parent
 * graph must supply. The two @Named methods look up the app version name and code under the
 * ApplicationApi key constants. The external navigator is how the profile opens screens of other
 * features; ProfileFeatureNavigatorImpl implements that type.
 */
package com.calbelor.feature.profile.di

import android.app.Application
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.api.AccountApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.auth.feature.AuthFeatureAvailability
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.navigation.AppRouter
import cyvatix.common.statistics.api.StatisticsTracker
import javax.inject.Named

/**
 * What the hotels profile graph (DaggerProfileFeatureComponent) reads. Its authProcessor() and
 * rateUsConditionsTracker() come with the auth processor and the rate-us tracker, which are not in
 * the build yet.
 */
interface ProfileFeatureDependencies {

    fun accountApi(): AccountApi

    fun analyticsPreferences(): AnalyticsPreferences

    fun appRouter(): AppRouter

    /**
     * The qualifier makes this String binding match only the one the parent provides under
     * ApplicationApi.APP_VERSION.
     */
    @Named(ApplicationApi.APP_VERSION)
    fun appVersion(): String

    /**
     * Under this qualifier the Int must be provided with the same key,
     * ApplicationApi.APP_VERSION_CODE.
     */
    @Named(ApplicationApi.APP_VERSION_CODE)
    fun appVersionCode(): Int

    fun application(): Application

    fun authAvailability(): AuthFeatureAvailability

    fun buildInfo(): BuildInfo

    fun currencyRepository(): CurrencyRepository

    fun developerFeatureAvailability(): DeveloperFeatureAvailability

    /**
     * The profile reaches the auth, developer, rate-us and search screens only through this
     * navigator.
     */
    fun externalNavigator(): ProfileFeatureExternalNavigator

    fun feedbackEmailComposer(): FeedbackEmailComposer

    fun profilePreferences(): ProfilePreferences

    fun remoteConfigRepository(): HlRemoteConfigRepository

    fun rxSchedulers(): RxSchedulers

    fun searchRepository(): SearchRepository

    fun statisticsTracker(): StatisticsTracker

    fun stringProvider(): StringProvider
}
