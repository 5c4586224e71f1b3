/*
 * Gate ids plus a flag for applying the downgrade in results.
 */
package cyvatix.flights.search.gatesdowngrade.v2.model

import cyvatix.search.shared.modelids.GateId

data class DowngradeOptions(
    val gates: Collection<GateId>,
    val applyInResult: Boolean
)
