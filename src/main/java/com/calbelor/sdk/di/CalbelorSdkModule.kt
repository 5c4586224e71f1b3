/*
 * Provides the SDK's objects once per component: the currency repository feeds the search engine,
 * and the engine together with the search preferences feeds the search repository.
 */
package com.calbelor.sdk.di

import android.app.Application
import com.calbelor.api.CalbelorApi
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.CurrencyRepositoryImpl
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.engine.SearchEngine
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides

/**
 * The class and its providers are open, so a subclass passed to CalbelorSdkComponent.init() can
 * replace any of them.
 */
@Module
open class CalbelorSdkModule {

    @Provides
    @CalbelorSdkScope
    open fun provideCurrencyRepository(calbelorApi: CalbelorApi): CurrencyRepository =
        CurrencyRepositoryImpl(calbelorApi)

    @Provides
    @CalbelorSdkScope
    open fun provideSearchPreferences(application: Application, stringProvider: StringProvider): SearchPreferences =
        SearchPreferences(application, stringProvider)

    /**
     * Because of the scope, the engine receives the same currency repository instance that
     * provideCurrencyRepository made for everyone else.
     */
    @Provides
    @CalbelorSdkScope
    open fun provideSearchEngine(
        calbelorApi: CalbelorApi,
        rxSchedulers: RxSchedulers,
        currencyRepository: CurrencyRepository,
        buildInfo: BuildInfo,
    ): SearchEngine = SearchEngine(calbelorApi, rxSchedulers, currencyRepository, buildInfo)

    @Provides
    @CalbelorSdkScope
    open fun provideSearchRepository(searchPreferences: SearchPreferences, searchEngine: SearchEngine): SearchRepository =
        SearchRepository(searchPreferences, searchEngine)
}
