/*
 * Wraps the string that identifies one search; the repositories key results by its origin.
 */
package cyvatix.flights.search.engine.model

@JvmInline
value class SearchSign(val origin: String)
