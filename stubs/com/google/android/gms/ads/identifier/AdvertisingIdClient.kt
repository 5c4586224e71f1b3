// Stand-in for Play services ads identifier (not served): this device has no advertising id and
// limits ad tracking, as a device without Play services answers.
package com.google.android.gms.ads.identifier

import android.content.Context

class AdvertisingIdClient {

    /** The advertising id ([id], null when there is none) and whether the user limits ad tracking. */
    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    companion object {
        /** Blocks in the real library, so callers stay off the main thread; here it answers at once. */
        @JvmStatic
        fun getAdvertisingIdInfo(context: Context): Info = Info(id = null, isLimitAdTrackingEnabled = true)
    }
}
