/*
 * Forms the body of the book request: the buyer's contacts, one entry per passenger, and the
 * chosen tariff's id. Dates go through LocalDateSerializer as ISO text.
 */
package cyvatix.flights.booking.assisted.data.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDate

@Serializable
data class BookParamsDto(
    val contact: BookingContactDto,
    val passengers: List<PassengerDto>,
    val selectedTariffId: String,
) {
    @Serializable
    data class BookingContactDto(
        val email: String,
        val phone: String,
    )

    /**
     * The name, gender and birth date sit on the passenger, beside the document. A null secondName
     * is not written, because default values are omitted unless encodeDefaults is set.
     */
    @Serializable
    data class PassengerDto(
        val document: DocumentDto,
        val lastName: String,
        val firstName: String,
        val secondName: String? = null,
        val gender: GenderDto,
        @Serializable(with = LocalDateSerializer::class)
        val birthDate: LocalDate,
    )

    /**
     * countryOfIssue is required and expirationDate is optional.
     */
    @Serializable
    data class DocumentDto(
        val type: DocumentTypeDto,
        val number: String,
        @Serializable(with = LocalDateSerializer::class)
        val expirationDate: LocalDate? = null,
        val countryOfIssue: String,
    )

    /**
     * Only these two values can be sent or read.
     */
    @Serializable
    enum class GenderDto {
        @SerialName("male") MALE,
        @SerialName("female") FEMALE,
    }
}
