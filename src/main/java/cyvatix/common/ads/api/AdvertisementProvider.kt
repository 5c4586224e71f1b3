/*
 * Declares a lookup that may yield one advertisement for a unit and template.
 */
package cyvatix.common.ads.api

import io.reactivex.Maybe

interface AdvertisementProvider {
    fun getAdvertisement(
        unitId: String,
        templateId: String,
        targetingParams: Map<String, Any>,
        enabled: Boolean = true
    ): Maybe<Advertisement>
}
