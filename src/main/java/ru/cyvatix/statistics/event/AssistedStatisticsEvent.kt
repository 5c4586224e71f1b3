package ru.cyvatix.statistics.event

import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.data.NetworkErrorStatisticsData

sealed class AssistedStatisticsEvent : StatisticsEvent {

    /** A request of the assisted booking failed. */
    class Error(val networkErrorData: NetworkErrorStatisticsData) : AssistedStatisticsEvent()
}
