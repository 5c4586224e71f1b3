/*
 * Interface for storing one SearchSign and reading it back, with getOrNull as the nullable read.
 */
package cyvatix.flights.search.engine.repository

import cyvatix.flights.search.engine.model.SearchSign

interface LastStartedSearchSignRepository {
    fun set(searchSign: SearchSign)
    fun get(): SearchSign
    fun getOrNull(): SearchSign?
}
