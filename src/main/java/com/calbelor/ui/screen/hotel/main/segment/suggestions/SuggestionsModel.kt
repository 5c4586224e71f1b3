package com.calbelor.ui.screen.hotel.main.segment.suggestions

import com.calbelor.sdk.model.GodHotel

/** Other hotels suggested on the hotel screen: [Empty] when there are none, [Error] when they failed to load. */
sealed class SuggestionsModel {
    object Empty : SuggestionsModel()
    object Error : SuggestionsModel()

    /** Other hotels of the same search. */
    data class Suggestions(val hotels: List<GodHotel>) : SuggestionsModel()
}
