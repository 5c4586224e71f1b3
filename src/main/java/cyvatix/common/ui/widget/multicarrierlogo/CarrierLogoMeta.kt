package cyvatix.common.ui.widget.multicarrierlogo

import androidx.annotation.DrawableRes

/**
 * One carrier of a ticket: its IATA code and the picture shown for it (a plane, a train, a bus).
 */
data class CarrierLogoMeta(
    val carrierCode: String,
    @DrawableRes val carrierPlaceholderRes: Int
)
