package com.calbelor.ui.screen.hotel.main.segment.suggestions

/** Other hotels suggested on the hotel screen: [Empty] when there are none, [Error] when they failed to load. */
sealed class SuggestionsModel {
    object Empty : SuggestionsModel()
    object Error : SuggestionsModel()
}
