/*
 * Gathers app, device and network details plus the caller's marker, token and source into one
 * named map for ClientDeviceInfoHeaderBuilder. The helper objects are built once, with the
 * instance, and the class is open so getParams can be overridden.
 */
package com.ixdelia.utils.network

import android.content.Context
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo

open class ClientDeviceInfoParams(
    context: Context,
    private val affiliateMarker: String?,
    private val appType: BuildInfo.AppType,
    private val token: String
) {
    private val appInfo = AppInfo(context)
    private val deviceInfo = DeviceInfo(context)
    private val networkInfo = NetworkInfo(context)

    /**
     * Network values are queried on each call, so carrier and connection type reflect that moment.
     * mapOf keeps this declared order, which becomes the header order, and null entries stay in
     * the map for the builder to drop.
     */
    open fun getParams(source: String?): Map<String, String?> = mapOf(
        "affiliate_marker" to affiliateMarker,
        "application_id" to appInfo.appId,
        "application" to if (appType == BuildInfo.AppType.SDK) APPLICATION_SDK else appInfo.appName,
        "version" to appInfo.appVersionName,
        "device_id" to deviceInfo.deviceId,
        "device_model" to deviceInfo.deviceModel,
        "type" to deviceInfo.deviceType,
        "os" to deviceInfo.os,
        "os_api_level" to deviceInfo.osApiLevel,
        "os_version" to deviceInfo.osVersion,
        "carrier_name" to networkInfo.carrierName(),
        "mobile_country_code" to networkInfo.mobileCountryCode(),
        "mobile_network_code" to networkInfo.mobileNetworkCode(),
        "network" to networkInfo.network(),
        "source" to source,
        "token" to token
    )

    companion object {
        const val APPLICATION_SDK = "sdk"
    }
}
