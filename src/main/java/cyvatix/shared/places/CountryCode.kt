/*
 * Gives country code strings a distinct type checked at compile time.
 */
package cyvatix.shared.places

@JvmInline
value class CountryCode(val origin: String)
