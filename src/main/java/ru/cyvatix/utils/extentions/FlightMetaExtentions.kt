package ru.cyvatix.utils.extentions

import cyvatix.common.ui.widget.multicarrierlogo.CarrierLogoMeta
import cyvatix.flights.search.common.ui.getCarrierPlaceholderRes
import ru.cyvatix.core.search.`object`.FlightMeta

/** The flight's carrier logo: its carrier's code and the picture of its vehicle. */
fun FlightMeta.toCarrierLogoMeta(): CarrierLogoMeta = CarrierLogoMeta(carrierIata, vehicleType.getCarrierPlaceholderRes())

/** One logo per carrier of the flights, in the order they first fly. */
fun List<FlightMeta>.toCarrierLogoMeta(): List<CarrierLogoMeta> = distinctBy { it.carrierIata }.map { it.toCarrierLogoMeta() }
