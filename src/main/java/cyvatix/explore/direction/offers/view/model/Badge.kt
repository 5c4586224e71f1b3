package cyvatix.explore.direction.offers.view.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import cyvatix.explore.direction.offers.R

enum class Badge(@ColorRes val colorRes: Int, @StringRes val stringRes: Int) {
    CHEAPEST(R.color.direction_offers_badge_cheapest, R.string.direction_offers_badge_cheapest),
    CHEAPEST_CONVENIENT(R.color.direction_offers_badge_cheapest_convenient, R.string.direction_offers_badge_cheapest_convenient),
    CHEAPEST_DIRECT(R.color.direction_offers_badge_cheapest_direct, R.string.direction_offers_badge_cheapest_direct)
}
