package ru.cyvatix.ads.brandticket

/**
 * The UTM tags of the loaded brand-ticket advert, as the query parameters the agency's link gets;
 * tags the advert leaves out are not sent, and without an advert there are none.
 */
class BrandTicketUtmParamsProvider(private val brandTicketRepository: BrandTicketRepository) {

    fun getUtmParams(): Map<String, String> {
        val utm = brandTicketRepository.advertisement?.params?.utmParams ?: return emptyMap()
        return listOf(
            "utm_source" to utm.source,
            "utm_medium" to utm.medium,
            "utm_campaign" to utm.campaign,
            "utm_content" to utm.content,
        ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
    }
}
