/*
 * Pairs a light-theme color with an optional dark-theme color.
 */
package cyvatix.flights.search.engine.model.tool

data class ColorSet(val light: ColorHex, val dark: ColorHex?)
