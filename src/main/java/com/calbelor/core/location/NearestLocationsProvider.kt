package com.calbelor.core.location

import com.calbelor.api.CalbelorApi
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The places near the user, looked up through the hotels API from the last known location. Its
 * queries come with the screens that ask for them.
 */
@Singleton
class NearestLocationsProvider @Inject constructor(
    private val buildInfo: BuildInfo,
    private val calbelorApi: CalbelorApi,
    private val lastKnownLocationProvider: LastKnownLocationProvider,
    private val rxSchedulers: RxSchedulers,
)
