package cyvatix.shared.price

/**
 * A currency by its lowercase code, e.g. "rub".
 */
@JvmInline
value class Currency(val code: String) {
    companion object {
        /**
         * The currency that search results give unified prices and exchange rates in.
         */
        val UNIFIED = Currency("rub")
    }
}
