package ru.cyvatix.repositories.searching.models.openjaw

import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem

/** One leg of the open-jaw (multi-city) form: its date (yyyy-MM-dd) and places, each null until chosen. */
class OpenJawViewSegment(
    val date: String?,
    val departurePlace: PlaceAutocompleteItem?,
    val arrivalPlace: PlaceAutocompleteItem?
) {

    /** The form edits a leg in place through its builder. */
    class Builder() {
        @JvmField var date: String? = null
        @JvmField var departurePlace: PlaceAutocompleteItem? = null
        @JvmField var arrivalPlace: PlaceAutocompleteItem? = null

        constructor(segment: OpenJawViewSegment) : this() {
            date = segment.date
            departurePlace = segment.departurePlace
            arrivalPlace = segment.arrivalPlace
        }

        fun date(date: String?) = apply { this.date = date }

        fun departurePlace(place: PlaceAutocompleteItem?) = apply { departurePlace = place }

        fun arrivalPlace(place: PlaceAutocompleteItem?) = apply { arrivalPlace = place }

        fun getArrivalPlace(): PlaceAutocompleteItem? = arrivalPlace

        /** Forgets the date and both places. */
        fun clear() {
            date = null
            departurePlace = null
            arrivalPlace = null
        }

        fun build() = OpenJawViewSegment(date, departurePlace, arrivalPlace)
    }
}
