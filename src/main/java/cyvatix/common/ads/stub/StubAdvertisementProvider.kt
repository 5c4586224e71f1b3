/*
 * Supplies an advertisement provider that never yields an ad, whatever unit, template, targeting
 * or enabled flag it gets.
 */
package cyvatix.common.ads.stub

import cyvatix.common.ads.api.Advertisement
import cyvatix.common.ads.api.AdvertisementProvider

import io.reactivex.Maybe

object StubAdvertisementProvider : AdvertisementProvider {
    override fun getAdvertisement(
        unitId: String,
        templateId: String,
        targetingParams: Map<String, Any>,
        enabled: Boolean
    ): Maybe<Advertisement> {
        // Completes at once with no value and no error.
        return Maybe.empty()
    }
}
