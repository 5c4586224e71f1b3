/*
 * Holds the parsed brand ticket ad fields; only gateId is non-null, and the four UTM tags sit in a
 * nested class.
 */
package cyvatix.flights.ads.core.format.brandticket

data class BrandTicketParams(
    val gateId: String,
    val airlineIata: String?,
    val pixelUrl: String?,
    val utmParams: UtmParams
) {
    data class UtmParams(
        val source: String?,
        val medium: String?,
        val campaign: String?,
        val content: String?
    )
}
