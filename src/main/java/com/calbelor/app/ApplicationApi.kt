package com.calbelor.app

import android.app.Application
import cyvatix.common.navigation.AppRouter
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionsActivityDelegate
import com.ixdelia.utils.BuildInfo
import javax.inject.Named
import ru.cyvatix.abtests.AbTestRepository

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

    /** The host app's version code. */
    @Named(APP_VERSION_CODE)
    fun appVersionCode(): Int

    fun appPreferences(): AppPreferences

    fun dynamicLinks(): DynamicLinks

    /** The host's router; the host must have given one. */
    fun appRouter(): AppRouter

    /** The remote config of the Flagr service, beside the Firebase one. */
    @Named(FLAGR_REMOTE_CONFIG)
    fun flagrRemoteConfigRepository(): HlRemoteConfigRepository

    /** The A/B tests whose states the Flagr remote config names. */
    fun flagrAbTestRepository(): AbTestRepository

    /** The host's feature flags; the host must have given them. */
    fun featureFlagsRepository(): FeatureFlagsRepository

    /** The host's permissions delegate, when it gave one. */
    fun permissionsDelegate(): PermissionsActivityDelegate?

    companion object {
        const val APP_VERSION = "app_version"
        const val APP_VERSION_CODE = "app_version_code"
        const val FLAGR_REMOTE_CONFIG = "flagr_remote_config"
    }
}
