package ru.cyvatix.ottoevents.search

import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem

/**
 * Posted on the event bus by the airport picker when a place is chosen. [requestCode] is the
 * picker type the search form opened it with (302 origin, 301/305 destination).
 */
data class AirportSelectedEvent(
    val requestCode: Int,
    val place: PlaceAutocompleteItem
)
