/*
 * Lists what the search component takes from the host graph. SearchProgressBarInteractorImpl is
 * built from searchRepository() and rxSchedulers().
 */
package com.calbelor.core.search.di

import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

interface CoreSearchDependencies {

    fun buildInfo(): BuildInfo

    /**
     * The profile preferences come from outside, so the search component shares the host's
     * settings.
     */
    fun profilePreferences(): ProfilePreferences

    fun currencyRepository(): CurrencyRepository

    fun searchRepository(): SearchRepository

    fun rxSchedulers(): RxSchedulers
}
