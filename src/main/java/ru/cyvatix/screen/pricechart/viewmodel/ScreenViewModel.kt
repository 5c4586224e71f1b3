package ru.cyvatix.screen.pricechart.viewmodel

/**
 * The price chart's header: the route's place names (null when unknown), whether it is a round
 * trip, and the template of the place picker's hint.
 */
data class ScreenViewModel(
    val originName: String?,
    val destinationName: String?,
    val isRoundtrip: Boolean,
    val placePickerHintTemplate: String?,
)
