package ru.cyvatix.statistics.data

/** What is reported of a failed request; [connectionType] is one of ConnectivityManager's TYPE_* values. */
data class NetworkErrorStatisticsData(
    val errorCode: String?,
    val connectionType: Int?,
    val carrier: String?,
    val serverHeaders: String?,
    val deviceHeaders: String?,
    val url: String?,
    val exceptionName: String?,
    val exceptionMessage: String?,
)
