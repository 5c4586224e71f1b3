package com.ixdelia.utils.network

import android.content.Context

/**
 * The installed app's id, label and version name, read once on creation.
 */
internal class AppInfo(context: Context) {
    val appId: String = context.packageName

    val appName: String = context.applicationInfo.loadLabel(context.packageManager).toString()

    val appVersionName: String? = context.packageManager.getPackageInfo(context.packageName, 0).versionName
}
