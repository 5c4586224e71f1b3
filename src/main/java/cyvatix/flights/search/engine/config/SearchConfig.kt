package cyvatix.flights.search.engine.config

/**
 * What the app searches in: the language of names and the currency of prices (lowercase code).
 */
data class SearchConfig(
    val language: String,
    val currency: String,
)
