package ru.cyvatix.statistics.data

/** What the filters statistics keep for later events of the same search: the names of the filters last applied. */
class FiltersStatsPersistentData {

    var appliedFilters: List<String> = emptyList()
}
