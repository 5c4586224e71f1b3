package ru.cyvatix.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored airline, by its IATA [code]. */
@Entity(tableName = "airlines")
data class AirlineDbModel(
    @PrimaryKey val code: String,
    val name: String?,
    val websiteUrl: String?,
    val phoneNumber: String?,
    val feedback: String?,
    val address: String?,
    val baggageRulesUrl: String?,
    val animalRulesUrl: String?,
    val checkinUrl: String?,
    val wikiUrl: String?,
    val uiColor: String?,
)
