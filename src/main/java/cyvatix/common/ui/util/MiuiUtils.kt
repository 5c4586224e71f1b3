/*
 * Detects MIUI by running getprop in a child process and reading the first line of its output; a
 * failure is logged and yields null, and null or blank output counts as absent.
 */
package cyvatix.common.ui.util

import timber.log.Timber

fun isMiui(): Boolean = hasSystemProperty("ro.miui.ui.version.name")

fun hasSystemProperty(property: String): Boolean {
    val value = getSystemProperty(property)
    return !value.isNullOrBlank()
}

@Suppress("TooGenericExceptionCaught", "Detekt")
fun getSystemProperty(propName: String): String? {
    return try {
        Runtime.getRuntime()
            .exec("getprop $propName")
            .inputStream
            .bufferedReader()
            .use { it.readLine() }
    } catch (e: Exception) {
        Timber.w(e, "Cannot get system property")
        null
    }
}
