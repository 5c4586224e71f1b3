package ru.cyvatix.screen.airportselector.countryselector.model

import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem

/** A row of the country selector: a country's header or one of its cities. */
sealed class CountryItem {
    class Header(val countryName: String) : CountryItem()
    class City(val place: PlaceAutocompleteItem) : CountryItem()
}
