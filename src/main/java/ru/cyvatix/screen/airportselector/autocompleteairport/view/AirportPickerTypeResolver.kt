package ru.cyvatix.screen.airportselector.autocompleteairport.view

/**
 * The airport picker's types (its request codes): 302 picks the origin, 301 (popular) and 305 the destination.
 */
object AirportPickerTypeResolver {

    fun isDestinationType(pickerType: Int): Boolean = pickerType == 301 || pickerType == 305
}
