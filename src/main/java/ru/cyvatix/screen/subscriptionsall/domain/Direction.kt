package ru.cyvatix.screen.subscriptionsall.domain

import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem
import ru.cyvatix.api.minprices.`object`.PriceCalendarItem

/** A flexible subscription's route on one of its cheapest dates ([offer]), with the place it goes to. */
data class Direction(
    val originIata: String,
    val destinationIata: String,
    val countryCode: String,
    val place: PlaceAutocompleteItem,
    val offer: PriceCalendarItem,
    val oneWay: Boolean,
)
