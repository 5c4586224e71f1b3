/*
 * Sends the price subscriptions' events to the statistics tracker as custom Snowplow events, all
 * under one category. Adding and removing a direction go through one private helper that turns the
 * task and the search into named params. The flexible removal and the push open build their own
 * param maps.
 */
package ru.cyvatix.repositories.subscriptions

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.api.TrackingSystemData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.subscriptions.SubscriptionTask

/** The price subscriptions' statistics events. */
class SubscriptionsStatistics(private val statisticsTracker: StatisticsTracker) {

    /**
     * The search and the price come from statData, which either subscription model can give.
     */
    fun sendToStatisticsDirectionAddedEvent(task: SubscriptionTask, statData: DirectionSubscriptionStatData) =
        track("direction_add", task, statData.searchParams, statData.minPrice, statData.flexibility)

    fun sendRemoveDirectionStatisticsEvent(task: SubscriptionTask, searchParams: SearchParams, minPrice: Long, flexibility: Int) =
        track("direction_remove", task, searchParams, minPrice, flexibility)

    /**
     * The destinations are joined with joinToString's default comma-and-space separator, so [A, B]
     * is sent as one Destination value "A, B".
     */
    fun sendRemoveFlexibleStatisticsEvent(
        destinations: List<String>,
        source: String,
        referenceScreen: String,
        origin: String,
        price: Long,
    ) = statisticsTracker.trackEvent(
        StatisticsEvent.Custom(TrackingSystemData.Snowplow(action = "flexible_remove", category = CATEGORY)),
        listOf(
            "Source" to source,
            "Reference Screen" to referenceScreen,
            "Origin" to origin,
            "Destination" to destinations.joinToString(),
            "Price" to price,
        ).associate { (name, value) -> StatisticsParam.CustomParam(name) to value },
    )

    fun sendOpenPushEvent(subscriptionId: String) =
        statisticsTracker.trackEvent(
            StatisticsEvent.Custom(TrackingSystemData.Snowplow(action = "push_open", category = CATEGORY)),
            mapOf(StatisticsParam.CustomParam("Subscription ID") to subscriptionId),
        )

    /**
     * Origin, destination and depart date come from the first segment only, and the second
     * segment's date is the return date. A one-way search gives a null Return Date, and an empty
     * segment list makes all four null.
     */
    private fun track(action: String, task: SubscriptionTask, searchParams: SearchParams, minPrice: Long, flexibility: Int) {
        val segments = searchParams.segments
        statisticsTracker.trackEvent(
            StatisticsEvent.Custom(TrackingSystemData.Snowplow(action = action, category = CATEGORY)),
            listOf(
                "Source" to task.source,
                "Reference Screen" to task.referenceScreen,
                "Origin" to segments.firstOrNull()?.origin,
                "Destination" to segments.firstOrNull()?.destination,
                "Depart Date" to segments.firstOrNull()?.date,
                "Return Date" to segments.getOrNull(1)?.date,
                "Price" to minPrice,
                "Flexibility" to flexibility,
            ).associate { (name, value) -> StatisticsParam.CustomParam(name) to value },
        )
    }

    private companion object {
        /**
         * Every event this class sends uses this category.
         */
        const val CATEGORY = "subscriptions"
    }
}
