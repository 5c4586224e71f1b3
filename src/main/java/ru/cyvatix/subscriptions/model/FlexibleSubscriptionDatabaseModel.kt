package ru.cyvatix.subscriptions.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A flexible subscription as the app keeps it: a route (types "city" or "airport") with any dates
 * in the given [months] (English month names joined by ", ", null or empty for any time), a trip
 * of [durationMin]..[durationMax] days for a round trip, the cheapest [price] found (0 when
 * unknown), [actualUntil] (yyyy-MM-dd'T'HH:mm:ssXXX) and [createdAt] (ISO date-time).
 */
@Entity(tableName = "flexible_subscriptions")
data class FlexibleSubscriptionDatabaseModel(
    @PrimaryKey val id: String,
    val origin: String,
    val originType: String,
    val destination: String,
    val destinationType: String,
    val months: String?,
    val durationMin: Int?,
    val durationMax: Int?,
    val isOneWay: Boolean,
    var price: Long,
    val actualUntil: String,
    val createdAt: String,
)
