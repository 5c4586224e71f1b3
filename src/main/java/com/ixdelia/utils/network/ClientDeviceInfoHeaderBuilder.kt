/*
 * Turns the device-info parameter map into one header string of key=value pairs, with values
 * passed through urlEncode and pairs joined by "; " in the map's iteration order.
 */
package com.ixdelia.utils.network

import cyvatix.common.util.urlEncode

class ClientDeviceInfoHeaderBuilder(
    private val clientDeviceInfoParams: ClientDeviceInfoParams
) {
    fun build(source: String? = null): String {
        val result = StringBuilder()
        clientDeviceInfoParams.getParams(source).forEach { (key, value) ->
            if (!value.isNullOrEmpty()) {
                if (result.isNotEmpty()) {
                    // multiple pairs separated by `; `
                    result.append("; ")
                }
                result.append("$key=${value.urlEncode()}")
            }
        }

        return result.toString()
    }
}
