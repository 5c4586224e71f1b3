package ru.cyvatix.repositories.results.badges

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The search service's badges for the tickets of a search's chunk (made by BadgesRepository). */
interface BadgesService {

    @GET("badges")
    fun getBadges(@Query("chunk_id") chunkId: Int): Single<List<ServerBadge>>
}

/** One badge the server gives the ticket [sign]; [type] is "default" or "baggage". */
class ServerBadge(
    @SerializedName("sign") val sign: String,
    @SerializedName("text") val text: String,
    @SerializedName("description") val description: String?,
    @SerializedName("color") val color: String,
    @SerializedName("priority") val priority: Int,
    @SerializedName("type") val type: String?,
)
