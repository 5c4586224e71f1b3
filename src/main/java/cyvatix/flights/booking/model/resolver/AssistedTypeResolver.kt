package cyvatix.flights.booking.model.resolver

import cyvatix.search.shared.modelids.GateId

/** The assisted booking type of a gate's offers, sent with an assisted click as its flight data. */
@JvmInline
value class AssistedType(val value: String)

/**
 * Decides the assisted type of a gate's offers. The search results tell only whether a gate is
 * assisted (Gate.assisted), never its type, and the dev settings' override knows no type either
 * (AssistedTypeDevValue holds NOT_OVERRIDDEN only), so no gate has one: its clicks go without
 * flight data.
 */
object AssistedTypeResolver {

    operator fun invoke(gateId: GateId): AssistedType? = null
}
