/*
 * Gives one string id its own type; the inline class is mostly a plain String at runtime.
 */
package cyvatix.search.shared.modelids

@JvmInline
value class GateId(val origin: String)
