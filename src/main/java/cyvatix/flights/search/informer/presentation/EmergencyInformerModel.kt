package cyvatix.flights.search.informer.presentation

import cyvatix.flights.search.results.baseitem.ResultItem

/** The emergency notice of the searched route as the results list and its details sheet show it. */
data class EmergencyInformerModel(
    val title: String,
    val message: String,
) : ResultItem
