/*
 * Stand-in for Google Play services' InstantApps (com.google.android.gms:play-services-basement),
 * which is not served here: only the member the app calls. An app that runs here is installed, so
 * it is never an instant app.
 */
package com.google.android.gms.common.wrappers

import android.content.Context

object InstantApps {

    @JvmStatic
    fun isInstantApp(context: Context): Boolean = context.packageManager.isInstantApp
}
