package ru.cyvatix.utils.extentions

import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.shared.places.Airport

/** The airport as the assisted booking names it: its name, its city's name and the city's "in ..." form. */
fun Airport.toAssistedBookingAirport(): AssistedBookingInitParams.Airport =
    AssistedBookingInitParams.Airport(
        name = name.default.orEmpty(),
        cityName = city.name.default,
        cityNamePr = city.name.where,
    )
