/*
 * A typed wrapper around a string, inline at runtime as the bare String.
 */
package cyvatix.search.shared.modelids

@JvmInline
value class TariffCode(val origin: String)
