package cyvatix.flights.search.engine.model

/** The affiliate marker that a search's purchases are credited to. */
@JvmInline
value class Marker(val origin: String)
