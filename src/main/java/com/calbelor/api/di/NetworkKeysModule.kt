package com.calbelor.api.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import java.util.UUID
import javax.inject.Named
import javax.inject.Singleton

/**
 * The keys the host app hands in; without a host token the installation keeps one of its own,
 * made once and stored in its preferences.
 */
@Module
class NetworkKeysModule(private val token: String?, private val hostPostfix: String?) {

    @Provides
    @Singleton
    @Named(TOKEN)
    fun token(application: Application): String = token ?: application
        .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        .run {
            getString(TOKEN, null) ?: UUID.randomUUID().toString().also { edit().putString(TOKEN, it).apply() }
        }

    @Provides
    @Named(HOST_POSTFIX)
    fun hostPostfix(): String = hostPostfix ?: ""

    companion object {
        const val TOKEN = "token"
        const val HOST_POSTFIX = "host_postfix"
        private const val PREFERENCES = "calbelor_network_keys"
    }
}
