package ru.cyvatix.core.search.`object`

import cyvatix.flights.search.engine.model.VehicleType

/** What names one flight to the flight-info lookups: its number, its carrier's IATA code and its vehicle. */
data class FlightMeta(
    val number: String,
    val carrierIata: String,
    val vehicleType: VehicleType,
)
