/*
 * Describes a gate by id, with optional name, payment methods and carrier codes plus flags; every
 * field is a var, so equality follows current values, private mobile fields included.
 */
package cyvatix.flights.search.engine.model

import cyvatix.search.shared.modelids.CarrierIata
import cyvatix.search.shared.modelids.GateId
import cyvatix.shared.contextstring.ContextString

data class Gate(
    var id: GateId,
    var name: ContextString?,
    var paymentMethods: List<PaymentMethod>?,
    private var mobileVersion: Boolean,
    var hideProposals: Boolean,
    var assisted: Boolean,
    private var mobileType: String?,
    var airlineCodes: List<CarrierIata>?,
)
