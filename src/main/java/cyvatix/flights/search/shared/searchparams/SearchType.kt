/*
 * The trip's shape; the toolbar treats ROUND_TRIP apart from the other two.
 */
package cyvatix.flights.search.shared.searchparams

enum class SearchType {
    ONE_WAY, ROUND_TRIP, COMPLEX
}
