/*
 * Wraps the string that identifies a result, inlined to that string where possible.
 */
package cyvatix.flights.search.engine.model.result

@JvmInline
value class SearchResultId(val origin: String)
