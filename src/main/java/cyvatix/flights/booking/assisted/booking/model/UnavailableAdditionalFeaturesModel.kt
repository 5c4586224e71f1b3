package cyvatix.flights.booking.assisted.booking.model

/** Extras that could not be added to the order, summed up for the user by asString. */
internal sealed class UnavailableAdditionalFeaturesModel
