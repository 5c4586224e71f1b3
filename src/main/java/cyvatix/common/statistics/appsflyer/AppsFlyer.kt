/*
 * Declares a callback-based getter for a nullable string map, plus a string getter.
 */
package cyvatix.common.statistics.appsflyer

interface AppsFlyer {
    fun getConversionData(onConversionDataReceived: (Map<String, String>?) -> Unit)
    fun getAppsFlyerUID(): String
}
