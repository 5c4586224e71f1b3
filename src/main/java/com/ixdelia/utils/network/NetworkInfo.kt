/*
 * Reads the carrier name, the mobile country and network codes and the active connection type from
 * Android system services for the device-info parameters. Each method returns null when a service,
 * a permission or a value is missing.
 */
package com.ixdelia.utils.network

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker

class NetworkInfo(context: Context) {

    private val applicationContext = context.applicationContext
    /**
     * Either service can be absent, so both are nullable and every getter short-circuits to null.
     */
    private val connectivityManager: ConnectivityManager? =
        ContextCompat.getSystemService(context, ConnectivityManager::class.java)
    private val telephonyManager: TelephonyManager? =
        ContextCompat.getSystemService(context, TelephonyManager::class.java)

    fun carrierName(): String? = telephonyManager?.networkOperatorName

    fun mobileCountryCode(): String? {
        val networkOperator = telephonyManager?.networkOperator ?: return null

        // The operator string splits after three characters: "12345" gives "123" here and "45"
        // from mobileNetworkCode, and strings shorter than five give null in both.
        return if (networkOperator.length >= 5) networkOperator.substring(0, 3) else null
    }

    fun mobileNetworkCode(): String? {
        val networkOperator = telephonyManager?.networkOperator ?: return null

        return if (networkOperator.length >= 5) networkOperator.substring(3) else null
    }

    @SuppressLint("MissingPermission")
    fun network(): String? {
        val permissionState =
            PermissionChecker.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_NETWORK_STATE)

        // The permission is checked at run time before ConnectivityManager is used, which is why
        // the lint warning is suppressed; without the permission the result is null.
        return if (permissionState == PermissionChecker.PERMISSION_GRANTED) {
            val networkCapabilities = connectivityManager
                ?.run { getNetworkCapabilities(activeNetwork) }

            when {
                networkCapabilities == null -> null
                // Wi-Fi is tested first, so a network with both transports reports "wifi"; any
                // cellular network reports "3g", and other transports give null.
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "3g"
                else -> null
            }
        } else {
            null
        }
    }
}
