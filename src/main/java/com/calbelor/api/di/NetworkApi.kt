package com.calbelor.api.di

import com.calbelor.api.AccountApi
import com.calbelor.api.CalbelorApi

interface NetworkApi {

    fun calbelorApi(): CalbelorApi

    fun accountApi(): AccountApi
}
