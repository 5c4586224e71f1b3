package cyvatix.explore.statistics.model

enum class DepartureType(val value: String) {
    CITY("city")
}
