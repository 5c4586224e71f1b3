/*
 * Sets the kotlinx serializers that carry threeten dates in JSON as plain ISO strings.
 */
package cyvatix.flights.booking.assisted.data.api.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/** Dates travel as ISO text: "2024-03-31". */
internal object LocalDateSerializer : KSerializer<LocalDate> {
    /**
     * The primitive STRING kind makes the JSON value a bare string rather than an object.
     */
    override val descriptor = PrimitiveSerialDescriptor("LocalDate", PrimitiveKind.STRING)
    /**
     * toString gives the ISO form, for example "2024-03-31".
     */
    override fun serialize(encoder: Encoder, value: LocalDate) = encoder.encodeString(value.toString())
    /**
     * Text in any other form throws when parsed. That is not an IOException, so the repository's
     * Single fails.
     */
    override fun deserialize(decoder: Decoder): LocalDate = LocalDate.parse(decoder.decodeString())
}

/** Card expiry months travel as ISO text: "2027-03". */
internal object YearMonthSerializer : KSerializer<YearMonth> {
    /**
     * This is also a bare string.
     */
    override val descriptor = PrimitiveSerialDescriptor("YearMonth", PrimitiveKind.STRING)
    /**
     * For example, YearMonth.of(2027, 3) is written as "2027-03".
     */
    override fun serialize(encoder: Encoder, value: YearMonth) = encoder.encodeString(value.toString())
    /**
     * This throws on any text that is not year-month, such as "03/27".
     */
    override fun deserialize(decoder: Decoder): YearMonth = YearMonth.parse(decoder.decodeString())
}
