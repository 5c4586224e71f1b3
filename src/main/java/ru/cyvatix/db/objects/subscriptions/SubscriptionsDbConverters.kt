/*
 * Lets Room store SearchParams and Proposal columns as JSON text, through one Gson instance shared
 * by all converter objects.
 */
package ru.cyvatix.db.objects.subscriptions

import androidx.room.TypeConverter
import com.google.gson.Gson
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams

/** Keeps the subscriptions' search params and tickets in the database as JSON. */
class SubscriptionsDbConverters {

    @TypeConverter
    fun searchParamsToJson(params: SearchParams): String = gson.toJson(params)

    @TypeConverter
    fun searchParamsFromJson(json: String): SearchParams = gson.fromJson(json, SearchParams::class.java)

    @TypeConverter
    fun proposalToJson(proposal: Proposal): String = gson.toJson(proposal)

    @TypeConverter
    fun proposalFromJson(json: String): Proposal = gson.fromJson(json, Proposal::class.java)

    private companion object {
        val gson = Gson()
    }
}
