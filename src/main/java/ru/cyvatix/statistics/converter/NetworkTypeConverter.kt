package ru.cyvatix.statistics.converter

import android.net.ConnectivityManager

/** ConnectivityManager's TYPE_* of the connection as reported; "None" without one. */
object NetworkTypeConverter {

    @Suppress("DEPRECATION")
    fun convert(connectionType: Int?): String = when (connectionType) {
        null -> "None"
        ConnectivityManager.TYPE_WIFI -> "Wi-Fi"
        ConnectivityManager.TYPE_MOBILE -> "Cellular"
        ConnectivityManager.TYPE_ETHERNET -> "Ethernet"
        else -> "Other"
    }
}
