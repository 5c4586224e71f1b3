package com.calbelor.deeplink

import cyvatix.common.navigation.AppRouter
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.BuildInfo
import javax.inject.Inject
import javax.inject.Singleton

/** Opens the screen a resolved deep link names. */
@Singleton
class DeeplinkResolverRouter @Inject constructor(
    appRouter: AppRouter,
    buildInfo: BuildInfo,
    destinationHistoryStorage: DestinationHistoryStorage,
    profilePreferences: ProfilePreferences,
    searchPreferences: SearchPreferences,
    searchRepository: SearchRepository,
)
