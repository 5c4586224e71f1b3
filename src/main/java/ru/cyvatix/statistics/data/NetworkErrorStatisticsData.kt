package ru.cyvatix.statistics.data

import okhttp3.Request
import okhttp3.Response

/**
 * What is reported of a failed request; [connectionType] is one of ConnectivityManager's TYPE_* values.
 * Setting [request], [response] or [exception] fills the fields read from it.
 */
data class NetworkErrorStatisticsData(
    var errorCode: String? = null,
    var connectionType: Int? = null,
    var carrier: String? = null,
    var serverHeaders: String? = null,
    var deviceHeaders: String? = null,
    var url: String? = null,
    var exceptionName: String? = null,
    var exceptionMessage: String? = null,
) {
    var request: Request? = null
        set(value) {
            field = value
            url = value?.url?.toString()
            deviceHeaders = value?.headers?.toString()
        }

    var response: Response? = null
        set(value) {
            field = value
            errorCode = value?.code?.toString()
            serverHeaders = value?.headers?.toString()
        }

    var exception: Exception? = null
        set(value) {
            field = value
            exceptionName = value?.javaClass?.simpleName
            exceptionMessage = value?.message
        }
}
