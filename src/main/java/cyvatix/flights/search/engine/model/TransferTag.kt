/*
 * Tags for a single transfer, each with an origin string; the two restriction tags use hyphenated
 * strings and the rest use underscores.
 */
package cyvatix.flights.search.engine.model

enum class TransferTag(val origin: String) {
    AIRPORT_CHANGE("airport_change"),
    LONG("long_layover"),
    OVERNIGHT("overnight_layover"),
    RECHECK_BAGGAGE("recheck_baggage"),
    SHORT("short_layover"),
    SIGHTSEEING("sightseeing_layover"),
    VISA_REQUIRED("visa_required"),
    RESTRICTIONS_UNCERTAIN("restrictions-layover-uncertain"),
    RESTRICTIONS_CONDITIONS("restrictions-layover-conditions");
}
