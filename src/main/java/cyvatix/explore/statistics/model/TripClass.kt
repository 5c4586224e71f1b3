package cyvatix.explore.statistics.model

enum class TripClass(val value: String) {
    ECONOM("econom")
}
