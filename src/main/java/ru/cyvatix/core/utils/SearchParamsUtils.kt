package ru.cyvatix.core.utils

import ru.cyvatix.core.search.params.SearchParams

/** Where the trip goes: the destination of its first leg. */
fun getDestinationIata(params: SearchParams): String = params.segments.first().destination
