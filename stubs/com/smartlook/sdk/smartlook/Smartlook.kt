/*
 * Stand-in for the Smartlook SDK (session recording and its custom events), which is not served:
 * only the member the app calls. Events go to the log instead of Smartlook's servers.
 */
package com.smartlook.sdk.smartlook

import android.os.Bundle
import android.util.Log

object Smartlook {

    @JvmStatic
    fun trackCustomEvent(name: String, properties: Bundle) {
        Log.d("Smartlook", "$name ${properties.keySet().associateWith { properties.get(it) }}")
    }
}
