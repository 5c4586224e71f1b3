package cyvatix.explore.common.domain.model

/** Where a price load happened, as statistics name it. */
enum class PricesLoadType(val value: String) {
    PRICECHART("pricechart")
}
