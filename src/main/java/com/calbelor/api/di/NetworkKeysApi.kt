package com.calbelor.api.di

import javax.inject.Named

interface NetworkKeysApi {

    /** The id the hotels servers and the support team know this installation by. */
    @Named(NetworkKeysModule.TOKEN)
    fun token(): String

    @Named(NetworkKeysModule.HOST_POSTFIX)
    fun hostPostfix(): String
}
