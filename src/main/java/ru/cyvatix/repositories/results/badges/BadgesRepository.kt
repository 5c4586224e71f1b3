package ru.cyvatix.repositories.results.badges

import cyvatix.common.network.BaseRetrofitBuilder
import cyvatix.flights.search.engine.model.Badge
import io.reactivex.Completable
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The server's badges for the tickets of the last search: each request replaces those of the
 * one before.
 */
class BadgesRepository(private val okHttpClient: OkHttpClient) {

    @Volatile
    private var badges: Map<String, List<Badge.Client.Custom>> = emptyMap()

    /** Loads the badges of the search's last chunk from [host] (a base URL ending in a slash). */
    fun requestBadges(lastChunkId: Int, host: String): Completable =
        service(host).getBadges(lastChunkId)
            .doOnSuccess { list -> badges = list.groupBy({ it.sign }, ::toBadge) }
            .ignoreElement()

    /** The server's badges of the ticket [sign]; none when the server gave it none. */
    fun badgesOf(sign: String): List<Badge.Client.Custom> = badges[sign].orEmpty()

    private fun toBadge(badge: ServerBadge) = Badge.Client.Custom(
        priority = badge.priority,
        text = badge.text,
        description = badge.description.orEmpty(),
        color = badge.color,
        type = if (badge.type == "baggage") Badge.Client.Custom.BadgeType.BAGGAGE else Badge.Client.Custom.BadgeType.DEFAULT,
    )

    private fun service(host: String): BadgesService =
        BaseRetrofitBuilder.create(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(host)
            .build()
            .create(BadgesService::class.java)
}
