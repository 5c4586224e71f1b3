/*
 * Holds the values sent with ApplicationStarted, which is the app's flights token.
 */
package cyvatix.common.statistics.propertytracker.params

class ApplicationParams(val flightsToken: String)
