/*
 * Lists what the filters component takes from its host: the application, developer and profile
 * preferences, favorites, feature flags, two remote config repositories, Rx schedulers and search.
 */
package com.calbelor.core.filters.di

import android.app.Application
import com.calbelor.app.ApplicationApi
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Named

interface CoreFiltersDependencies {

    fun application(): Application

    fun developerPreferences(): DeveloperPreferences

    fun favoritesRepository(): FavoritesRepository

    fun featureFlagsRepository(): FeatureFlagsRepository

    @Named(ApplicationApi.FLAGR_REMOTE_CONFIG)
    fun flagrRemoteConfigRepository(): HlRemoteConfigRepository

    fun profilePreferences(): ProfilePreferences

    fun remoteConfigRepository(): HlRemoteConfigRepository

    fun rxSchedulers(): RxSchedulers

    fun searchRepository(): SearchRepository
}
