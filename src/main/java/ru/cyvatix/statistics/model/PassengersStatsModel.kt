package ru.cyvatix.statistics.model

import ru.cyvatix.db.objects.PersonalInfo

/** A saved passenger as reported: [action] is "add", "edit" or "delete"; [birthdate] is dd.MM.yyyy. */
data class PassengersStatsModel(
    val action: String,
    val birthdate: String?,
    val documentType: PersonalInfo.DocumentType?,
    val recognizedFromPhoto: Boolean,
    val gender: PersonalInfo.Sex?,
)
