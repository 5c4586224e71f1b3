/*
 * Exposes the filters repository that the filters component provides to other modules.
 */
package com.calbelor.core.filters

interface CoreFiltersApi {

    fun filtersRepository(): FiltersRepository
}
