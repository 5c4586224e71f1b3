package cyvatix.flights.search.informer.domain.entity

/** The emergency notice shown over the results of a route: a title and its text. */
data class InformerMessage(
    val title: String,
    val message: String,
)
