/*
 * Wraps a raw badge type string in an inline value class; Badge.Server uses it as its type.
 */
package cyvatix.flights.search.engine.model

@JvmInline
value class BadgeType(val origin: String)
