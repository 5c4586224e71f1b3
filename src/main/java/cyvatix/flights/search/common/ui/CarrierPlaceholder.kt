package cyvatix.flights.search.common.ui

import androidx.annotation.DrawableRes
import cyvatix.flights.search.engine.model.VehicleType

/** The picture shown for a carrier without a logo, by the kind of its vehicle; a plane when unknown. */
@DrawableRes
fun VehicleType?.getCarrierPlaceholderRes(): Int = when (this) {
    VehicleType.BUS -> R.drawable.carrier_placeholder_bus
    VehicleType.TRAIN -> R.drawable.carrier_placeholder_train
    VehicleType.PLANE, null -> R.drawable.carrier_placeholder_plane
}
