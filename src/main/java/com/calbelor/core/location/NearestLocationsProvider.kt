package com.calbelor.core.location

import com.calbelor.api.CalbelorApi
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** The places near the user, looked up through the hotels API from the last known location. */
@Singleton
class NearestLocationsProvider @Inject constructor(
    private val buildInfo: BuildInfo,
    private val calbelorApi: CalbelorApi,
    private val lastKnownLocationProvider: LastKnownLocationProvider,
    private val rxSchedulers: RxSchedulers,
) {

    /** The cities near the user, nearest first; none while the location isn't known. */
    fun nearestCities(): Single<List<CalbelorApi.AutocompleteCity>> =
        lastKnownLocationProvider.lastKnownCoordinates()
            .flatMapSingleElement { calbelorApi.nearestCities(it, buildInfo.appType.name.lowercase()) }
            .toSingle(emptyList())
            .subscribeOn(rxSchedulers.io())
}
