package com.calbelor.analytics

import android.content.Context
import com.ixdelia.utils.network.NetworkInfo

/** The kind of network the device is on for analytics: "wifi", "3g", or "none". */
object Connectivity {

    fun getNetwork(context: Context): String = NetworkInfo(context).network() ?: "none"
}
