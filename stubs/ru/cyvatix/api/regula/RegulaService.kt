/*
 * Stand-in for the Regula document reader, which is not served: it reads no document, and every
 * recognition fails with an UnsupportedOperationException, so the passenger form shows its
 * recognition error.
 */
package ru.cyvatix.api.regula

import io.reactivex.Single
import org.threeten.bp.LocalDate

class RegulaService {

    /** The fields read from a document photo (the image file's bytes). */
    fun recognize(image: ByteArray): Single<RecognizedDocument> =
        Single.error(UnsupportedOperationException("The Regula document reader is not available in this build"))

    /** [gender] is "M" or "F"; [nationalityCode] the ISO code of the issuing country. */
    data class RecognizedDocument(
        val firstName: String,
        val lastName: String,
        val secondName: String?,
        val gender: String?,
        val birthDate: LocalDate?,
        val nationalityCode: String,
        val nationalityName: String,
        val documentNumber: String,
        val expirationDate: LocalDate?,
    )
}
