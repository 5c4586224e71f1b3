package ru.cyvatix.utils

import com.ixdelia.utils.BuildInfo

/**
 * This app's build: its kind, its name and version, the URI scheme that its own links use, and
 * whether it records sessions with Smartlook (not in this build: the SDK isn't served) and whether
 * it offers price subscriptions.
 */
class AppBuildInfo(
    appType: AppType,
    debug: Boolean,
    instant: Boolean,
    val appName: String,
    val versionName: String,
    val launchMainScheme: String,
    val smartlookEnabled: Boolean = false,
    val subscriptionsFeatureEnabled: Boolean = true,
) : BuildInfo(appType, debug, instant)
