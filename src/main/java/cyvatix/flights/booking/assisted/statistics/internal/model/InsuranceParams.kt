/*
 * Describes the JSON shape of one insurance; link has no default, so a missing link is written as
 * null rather than left out.
 */
package cyvatix.flights.booking.assisted.statistics.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class InsuranceParams(
    @SerialName("ssr_code")
    val ssrCode: SsrParams.SsrCode,
    val id: String,
    val type: InsuranceType,
    val link: String?,
    val price: Double,
) {
    /**
     * Written as "cancellation", "baggage" or "accident".
     */
    @Serializable
    enum class InsuranceType {
        @SerialName("cancellation") CANCELLATION,
        @SerialName("baggage") BAGGAGE,
        @SerialName("accident") ACCIDENT,
    }
}
