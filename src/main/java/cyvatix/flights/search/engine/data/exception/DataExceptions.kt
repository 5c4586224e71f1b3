/*
 * Both extend NoSuchElementException, so one catch of that type covers either a missing search or
 * a missing result.
 */
package cyvatix.flights.search.engine.data.exception

import cyvatix.flights.search.engine.model.SearchSign

class SearchNotFoundException(sign: SearchSign) : NoSuchElementException("No search ${sign.origin}")

class SearchResultNotFoundException(sign: String) : NoSuchElementException("No search result for $sign")
