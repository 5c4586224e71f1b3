/*
 * A typed wrapper around a string, inline at runtime as the bare String.
 */
package cyvatix.search.shared.modelids

@JvmInline
value class TicketSign(val origin: String)
