package com.calbelor.deeplink

import com.calbelor.api.CalbelorApi
import com.calbelor.sdk.SearchPreferences
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import javax.inject.Singleton

/** Reads a deep link's search; its members come with the screens that hand it links. */
@Singleton
class DeeplinkResolverInteractor @Inject constructor(
    calbelorApi: CalbelorApi,
    buildInfo: BuildInfo,
    urlShortener: UrlShortener,
    rxSchedulers: RxSchedulers,
    searchPreferences: SearchPreferences,
)
