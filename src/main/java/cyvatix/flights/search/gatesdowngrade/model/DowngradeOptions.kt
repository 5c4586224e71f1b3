/*
 * Pairs a list of gate ids with a downgrade-on-results flag.
 */
package cyvatix.flights.search.gatesdowngrade.model

import cyvatix.search.shared.modelids.GateId

data class DowngradeOptions(
    val gates: List<GateId>,
    val downgradeOnResults: Boolean
)
