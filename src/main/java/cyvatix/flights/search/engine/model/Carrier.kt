/*
 * Describes a carrier by IATA code, with optional name, alliance and brand colours and a low-cost
 * flag; equality includes the private siteName.
 */
package cyvatix.flights.search.engine.model

import cyvatix.flights.search.engine.model.tool.ColorSet
import cyvatix.search.shared.modelids.CarrierIata
import cyvatix.shared.contextstring.ContextString

data class Carrier(
    val code: CarrierIata,
    val name: ContextString?,
    val allianceName: String?,
    val isLowcost: Boolean,
    private val siteName: String?,
    val brandColor: ColorSet?,
)
