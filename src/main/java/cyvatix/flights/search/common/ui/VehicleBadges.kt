package cyvatix.flights.search.common.ui

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import cyvatix.flights.search.engine.model.VehicleType

/** The badge colour of a vehicle that is not a plane; a plane has no badge. */
@ColorRes
fun getCarrierBadgeColorRes(vehicleType: VehicleType): Int? = when (vehicleType) {
    VehicleType.PLANE -> null
    VehicleType.BUS -> R.color.vehicle_badge_bus
    VehicleType.TRAIN -> R.color.vehicle_badge_train
}

/** The badge label of a vehicle that is not a plane; a plane has no badge. */
@StringRes
fun getCarrierBadgeTextRes(vehicleType: VehicleType): Int? = when (vehicleType) {
    VehicleType.PLANE -> null
    VehicleType.BUS -> R.string.ticket_details_vehicle_badge_bus
    VehicleType.TRAIN -> R.string.ticket_details_vehicle_badge_train
}
