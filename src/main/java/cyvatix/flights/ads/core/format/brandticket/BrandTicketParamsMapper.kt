/*
 * Turns the raw string map of a brand ticket ad into BrandTicketParams by reading fixed snake_case
 * keys.
 */
package cyvatix.flights.ads.core.format.brandticket

internal object BrandTicketParamsMapper {

    /**
     * A missing gate_id falls back to an empty string while other absent keys stay null, so an
     * empty map still builds a value without throwing.
     */
    fun map(params: Map<String, String>): BrandTicketParams = BrandTicketParams(
        gateId = params["gate_id"] ?: "",
        airlineIata = params["airline_iata"],
        pixelUrl = params["pixel_url"],
        utmParams = mapUtmParams(params)
    )

    private fun mapUtmParams(params: Map<String, String>): BrandTicketParams.UtmParams = BrandTicketParams.UtmParams(
        source = params["utm_source"],
        medium = params["utm_medium"],
        campaign = params["utm_campaign"],
        content = params["utm_content"]
    )
}
