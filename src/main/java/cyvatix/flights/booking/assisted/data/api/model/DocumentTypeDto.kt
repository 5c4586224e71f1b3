/*
 * Lists the identity document kinds in their wire names, where only "unknown_document" maps to
 * UNKNOWN_DOCUMENT and any other unlisted value fails decoding.
 */
package cyvatix.flights.booking.assisted.data.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DocumentTypeDto {
    @SerialName("russian_international_passport") RUSSIAN_INTERNATIONAL_PASSPORT,
    @SerialName("russian_national_passport") RUSSIAN_NATIONAL_PASSPORT,
    @SerialName("birth_certificate") BIRTH_CERTIFICATE,
    @SerialName("passport") PASSPORT,
    @SerialName("unknown_document") UNKNOWN_DOCUMENT,
}
