/*
 * Holds a single carrier IATA code; as a plain class, equality is by identity.
 */
package cyvatix.flights.search.engine.model

import cyvatix.search.shared.modelids.CarrierIata

class Airline(val code: CarrierIata)
