/*
 * Every item here is a constructor argument of the deep-link interactor, router or presenter,
 * which Dagger builds for DeeplinkResolverComponent. Only the interactor and the presenter take
 * rxSchedulers.
 */
package com.calbelor.deeplink

import cyvatix.common.navigation.AppRouter
import com.calbelor.api.CalbelorApi
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

interface DeeplinkResolverDependencies {

    fun appRouter(): AppRouter

    fun buildInfo(): BuildInfo

    fun calbelorApi(): CalbelorApi

    fun destinationHistoryStorage(): DestinationHistoryStorage

    fun profilePreferences(): ProfilePreferences

    fun rxSchedulers(): RxSchedulers

    fun searchPreferences(): SearchPreferences

    /**
     * Of the classes built here, only DeeplinkResolverRouter takes the search repository.
     */
    fun searchRepository(): SearchRepository

    /**
     * Only DeeplinkResolverInteractor takes the URL shortener.
     */
    fun urlShortener(): UrlShortener
}
