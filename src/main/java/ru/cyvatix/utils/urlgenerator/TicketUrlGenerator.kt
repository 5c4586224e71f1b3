/*
 * Builds a shareable ticket purchase URL. SecureUrlGenerator turns the template, search params,
 * proposal and search ID into a base URL. Language and region, fixed UTM tags, the sharing source
 * as utm_content, and the marker and token query parts are then appended in that order.
 */
package ru.cyvatix.utils.urlgenerator

import cyvatix.common.locale.LocaleRepository
import ru.cyvatix.constants.SharingUrl
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams

class TicketUrlGenerator(private val localeRepository: LocaleRepository, private val userIdentification: UserIdentificationPrefs) {

    fun getBuyUrl(searchParams: SearchParams, proposal: Proposal, searchId: Long, sharingSource: String): String =
        SecureUrlGenerator
            .from(SharingUrl.ticketUrlTemplate(), searchParams, proposal, searchId)
            .url() + regionParams + utmParams + utmContent(sharingSource) + markerParams

    fun utmContent(content: String): String = "&utm_content=$content"

    /**
     * These getters re-read locale and identification on every call, so each URL reflects the
     * current values.
     */
    val regionParams: String
        get() = "&lang=${localeRepository.getCurrentLanguage()}&region=${localeRepository.getCurrentRegion()}"

    val markerParams: String
        get() = "&marker=${userIdentification.marker}&mobileToken=${userIdentification.token}"


    val utmParams: String
        get() = "&utm_campaign=mobilesharing" + "&utm_medium=android" + "&utm_source=mobileapp"
}
