/*
 * Holds a color string as a typed value; ColorMapper stores it with a leading '#'.
 */
package cyvatix.flights.search.engine.model.tool

@JvmInline
value class ColorHex(val origin: String)
