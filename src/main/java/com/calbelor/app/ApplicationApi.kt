package com.calbelor.app

import android.app.Application
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo
import javax.inject.Named

/** The host application, what kind of build it is, and its remote config. */
interface ApplicationApi {

    fun application(): Application

    fun buildInfo(): BuildInfo

    fun remoteConfigRepository(): HlRemoteConfigRepository

    /** The host's permission asker; the host must have given one. */
    fun mrButler(): MrButler

    /** The host app's version name. */
    @Named(APP_VERSION)
    fun appVersion(): String

    fun appPreferences(): AppPreferences

    fun dynamicLinks(): DynamicLinks

    companion object {
        const val APP_VERSION = "app_version"
    }
}
