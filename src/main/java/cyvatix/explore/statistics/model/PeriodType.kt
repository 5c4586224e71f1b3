package cyvatix.explore.statistics.model

enum class PeriodType(val value: String) {
    NONE("none"),
    DAY_FIXED("day_fixed")
}
