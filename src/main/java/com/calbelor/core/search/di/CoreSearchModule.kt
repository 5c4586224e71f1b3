/*
 * Binds the three search interfaces to their implementations, each under @SearchScope, so one
 * search component hands every caller the same instance of each.
 */
package com.calbelor.core.search.di

import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.CurrencySignFormatterImpl
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.core.search.priceformatter.PriceFormatterImpl
import com.calbelor.core.search.progress.SearchProgressBarInteractor
import com.calbelor.core.search.progress.SearchProgressBarInteractorImpl
import dagger.Binds
import dagger.Module

@Module
internal interface CoreSearchModule {

    @Binds
    @SearchScope
    fun priceFormatter(impl: PriceFormatterImpl): PriceFormatter

    @Binds
    @SearchScope
    fun currencySignFormatter(impl: CurrencySignFormatterImpl): CurrencySignFormatter

    /**
     * Sharing the interactor does not share a subscription: every read of progressStream builds a
     * new chain over searchStream, so each subscriber gets its own chain.
     */
    @Binds
    @SearchScope
    fun searchProgressBarInteractor(impl: SearchProgressBarInteractorImpl): SearchProgressBarInteractor
}
