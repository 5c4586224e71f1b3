/*
 * Lists what the location component takes from the host graph. CoreLocationModule uses
 * application() to build the LocationProvider, and NearestLocationsProvider uses calbelorApi() to
 * look up nearby cities.
 */
package com.calbelor.core.location.di

import android.app.Application
import com.calbelor.api.CalbelorApi
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

interface CoreLocationDependencies {

    fun application(): Application

    /**
     * LastKnownLocationProvider asks this object whether location access is granted.
     */
    fun mrButler(): MrButler

    fun rxSchedulers(): RxSchedulers

    fun buildInfo(): BuildInfo

    fun calbelorApi(): CalbelorApi
}
