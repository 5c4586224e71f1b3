package cyvatix.common.places.service.autocomplete.entity

import androidx.annotation.StringRes

/**
 * A row of the airport picker's autocomplete list: a place near the user, the "anywhere" choice
 * (itself a place, so picking it passes it on as one) or an error line.
 */
sealed interface AutocompleteItem {

    /** [airport] is [distanceString] away from the city [cityName]. */
    class ClosestPlaceItem(
        val airport: PlaceAutocompleteItem,
        val distanceString: String,
        val cityName: String,
    ) : AutocompleteItem

    class AnywhereItem : PlaceAutocompleteItem(), AutocompleteItem

    class ErrorItem(@StringRes val title: Int) : AutocompleteItem

    /** A place found for the picker's query. */
    class PlaceItem(val place: PlaceAutocompleteItem) : AutocompleteItem
}
