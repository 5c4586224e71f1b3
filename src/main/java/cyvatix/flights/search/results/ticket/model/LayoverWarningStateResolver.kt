package cyvatix.flights.search.results.ticket.model

enum class LayoverWarningState { NONE, WARNING }

/** Which parts of a layover a row marks: the airport on an airport change, the duration when overnight or short. */
object LayoverWarningStateResolver {

    fun resolveIataWarningState(isAirportChange: Boolean): LayoverWarningState =
        if (isAirportChange) LayoverWarningState.WARNING else LayoverWarningState.NONE

    fun resolveDurationWarningState(isOvernight: Boolean, isShort: Boolean): LayoverWarningState =
        if (isOvernight || isShort) LayoverWarningState.WARNING else LayoverWarningState.NONE
}
