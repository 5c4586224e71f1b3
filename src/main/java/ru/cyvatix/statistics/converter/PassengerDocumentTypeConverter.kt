/*
 * Maps a saved passenger's document type to the label that statistics report. The when lists every
 * DocumentType without an else, so a new constant needs a branch here.
 */
package ru.cyvatix.statistics.converter

import ru.cyvatix.db.objects.PersonalInfo

/** A saved passenger's document type as reported; null when none is chosen. */
object PassengerDocumentTypeConverter {

    fun convert(documentType: PersonalInfo.DocumentType?): String? = when (documentType) {
        PersonalInfo.DocumentType.PASSPORT -> "Passport"
        PersonalInfo.DocumentType.TRAVEL_PASSPORT -> "Travel passport"
        PersonalInfo.DocumentType.BIRTH_CERTIFICATE -> "Birth certificate"
        PersonalInfo.DocumentType.TRAVEL_DOCUMENT -> "Travel document"
        // FAKE_DOCUMENT reports as the generic "Other" label.
        PersonalInfo.DocumentType.FAKE_DOCUMENT -> "Other"
        // NAN counts as no choice, the same as null.
        PersonalInfo.DocumentType.NAN, null -> null
    }
}
