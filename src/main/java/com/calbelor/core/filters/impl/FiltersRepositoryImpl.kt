package com.calbelor.core.filters.impl

import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.usecase.CheckShouldDowngradeHotelsUseCase
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.app.ApplicationApi
import com.calbelor.sdk.SearchRepository
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class FiltersRepositoryImpl @Inject constructor(
    private val developerPreferences: DeveloperPreferences,
    private val favoritesRepository: FavoritesRepository,
    private val filtersPreferences: FiltersPreferencesImpl,
    private val profilePreferences: ProfilePreferences,
    private val remoteConfigRepository: HlRemoteConfigRepository,
    @Named(ApplicationApi.FLAGR_REMOTE_CONFIG) private val flagrRemoteConfigRepository: HlRemoteConfigRepository,
    private val rxSchedulers: RxSchedulers,
    private val searchRepository: SearchRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val checkShouldDowngradeHotels: CheckShouldDowngradeHotelsUseCase,
) : FiltersRepository
