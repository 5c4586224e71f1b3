package com.calbelor.api.di

import com.calbelor.api.AccountApi
import com.calbelor.api.CalbelorApi
import com.ixdelia.core.shortener.UrlShortener

interface NetworkApi {

    fun calbelorApi(): CalbelorApi

    fun accountApi(): AccountApi

    /** The host's link shortener; the host must have given one. */
    fun urlShortener(): UrlShortener
}
