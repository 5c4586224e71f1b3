/*
 * Describes the JSON shape of a tariff: id, name, optional link and tariff code, and its features,
 * split into status-tagged values, free-text others and the baggage and hand-luggage strings.
 */
package cyvatix.flights.booking.assisted.statistics.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TariffParams(
    val id: String,
    val name: String,
    val link: String?,
    @SerialName("tariff_code")
    val tariffCode: String?,
    val features: TariffFeatures,
) {
    /** [baggage] and [handbags] encoded as "1PC23x55x40x20". */
    @Serializable
    data class TariffFeatures(
        val values: List<TariffFeatureValue>,
        val other: List<String>,
        val baggage: String,
        val handbags: String,
    )

    /**
     * value has no default, so a missing value is written as null.
     */
    @Serializable
    data class TariffFeatureValue(
        val key: String,
        val status: TariffFeatureStatus,
        val value: String?,
    )

    /**
     * Written in lowercase with underscores, e.g. NOT_ALLOWED as "not_allowed".
     */
    @Serializable
    enum class TariffFeatureStatus {
        @SerialName("allowed") ALLOWED,
        @SerialName("not_allowed") NOT_ALLOWED,
        @SerialName("value") VALUE,
        @SerialName("free") FREE,
        @SerialName("paid") PAID,
        @SerialName("restrict") RESTRICT,
        @SerialName("unknown") UNKNOWN,
    }
}
