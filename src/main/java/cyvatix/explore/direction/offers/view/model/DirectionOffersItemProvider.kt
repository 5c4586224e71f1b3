/*
 * Builds list items from offers: each price is converted from the default currency and formatted,
 * and a badge is chosen by matching the offer signature against the cheapest signatures.
 */
package cyvatix.explore.direction.offers.view.model

import cyvatix.common.priceutils.CurrencyPriceConverter
import cyvatix.common.priceutils.PriceFormatter
import cyvatix.explore.direction.offers.domain.model.OffersDirection

class DirectionOffersItemProvider(
    private val currencyPriceConverter: CurrencyPriceConverter,
    private val priceFormatter: PriceFormatter,
) {
    fun create(
        offer: OffersDirection,
        cheapestOffersSignatures: CheapestOffersSignatures,
        isSelected: Boolean,
    ) = DirectionOffersListItem(
        displayPrice = offer.price.convertedPriceString(),
        hasHighlight = isSelected,
        badge = offer.signature.badgeFor(cheapestOffersSignatures),
        offer = offer
    )

    fun Double.convertedPriceString(): String =
        currencyPriceConverter.convertFromDefault(this).let(priceFormatter::formatWithCurrency)

    /**
     * A null signature never gets a badge. The branches are tested in order, so a signature that
     * matches several cheapest categories gets CHEAPEST before CHEAPEST_CONVENIENT, and
     * CHEAPEST_CONVENIENT before CHEAPEST_DIRECT.
     */
    fun String?.badgeFor(cheapestOffersSignatures: CheapestOffersSignatures): Badge? {
        if (this == null) {
            return null
        }

        return when (this) {
            cheapestOffersSignatures.cheapestOfferSignature -> Badge.CHEAPEST
            cheapestOffersSignatures.cheapestConvenientOfferSignature -> Badge.CHEAPEST_CONVENIENT
            cheapestOffersSignatures.cheapestDirectOfferSignature -> Badge.CHEAPEST_DIRECT
            else -> null
        }
    }
}
