package ru.cyvatix.statistics.converter

import ru.cyvatix.db.objects.PersonalInfo

/** A saved passenger's sex as reported; null when not given. */
object PassengerGenderConverter {

    fun convert(gender: PersonalInfo.Sex?): String? = when (gender) {
        PersonalInfo.Sex.MALE -> "Male"
        PersonalInfo.Sex.FEMALE -> "Female"
        PersonalInfo.Sex.UNDEFINED, null -> null
    }
}
