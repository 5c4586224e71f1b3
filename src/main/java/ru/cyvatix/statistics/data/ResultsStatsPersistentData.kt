package ru.cyvatix.statistics.data

/** What the results statistics keep across the results screen's life: whether filters are applied. */
class ResultsStatsPersistentData {

    var isFiltersApplied: Boolean = false

    fun reset() {
        isFiltersApplied = false
    }
}
