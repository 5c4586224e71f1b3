package ru.cyvatix.utils

import com.ixdelia.utils.BuildInfo

/**
 * This app's build: its kind, its name and version, and the URI scheme that its own links use.
 */
class AppBuildInfo(
    appType: AppType,
    debug: Boolean,
    instant: Boolean,
    val appName: String,
    val versionName: String,
    val launchMainScheme: String,
) : BuildInfo(appType, debug, instant)
