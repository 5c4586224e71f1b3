package cyvatix.explore.statistics.model

enum class ArrivalType(val value: String) {
    NONE("none")
}
