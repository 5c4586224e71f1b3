/*
 * Each query throws NullPointerException instead of returning, so building search parameters fails
 * whenever filters are non-null.
 */
package cyvatix.explore.statistics.model

class ExploreSearchStatFilters {
    fun isDirect(): Boolean? = throw NullPointerException()
    fun isConvenient(): Boolean? = throw NullPointerException()
    fun isDefault(): Boolean? = throw NullPointerException()
}
