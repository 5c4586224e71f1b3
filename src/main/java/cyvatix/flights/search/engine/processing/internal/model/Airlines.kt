package cyvatix.flights.search.engine.processing.internal.model

import cyvatix.flights.search.engine.model.Carrier
import cyvatix.search.shared.modelids.CarrierIata

/** Looks a carrier up by its code while a chunk is mapped. */
internal fun interface Airlines {
    operator fun get(code: CarrierIata): Carrier?
}
