/*
 * Builds HTTPS image URLs on one fixed host for carrier logos, square carrier logos, country flags
 * and gate logos. Sizes become separate path segments, and night variants use their own directory.
 * Carrier codes pass through carrierLogoName, so some flight number ranges get their own logo
 * file.
 */
package com.ixdelia.utils.network

import android.annotation.SuppressLint
import android.net.Uri
import java.util.Locale

/**
 * Get URL for image loading from a provider.
 */
@SuppressLint("DefaultLocale")
object ImageUrlProvider {

    fun carrierLogoImage(
        iata: String,
        number: Int?,
        width: Int,
        height: Int,
        night: Boolean,
        gravity: Gravity = Gravity.EAST
    ): String {
        val builder = Uri.Builder()
            .scheme("https")
            .authority("mpics.avs.io")
        // Night adds a leading segment, so ("su", null, 100, 50, true) with the default gravity
        // yields the path night/100/50/SU--east.png.
        if (night) {
            builder.appendPath("night")
        }
        builder.appendPath(width.toString())
            .appendPath(height.toString())

        val name = carrierLogoName(iata.toUpperCase(), number)
        val gravityName = gravity.name.toLowerCase()
        return builder.appendPath("$name--$gravityName.png")
            .toString()
    }

    fun carrierLogoSquareImage(
        iata: String,
        number: Int?,
        size: Int,
        night: Boolean
    ): String {
        // Here night switches the whole directory, the size fills both dimension segments and no
        // gravity suffix is added.
        val prefix = if (night) "night_square" else "al_square"
        val builder = Uri.Builder()
            .scheme("https")
            .authority("mpics.avs.io")
            .appendPath(prefix)
            .appendPath(size.toString())
            .appendPath(size.toString())

        val name = carrierLogoName(iata.toUpperCase(), number)
        return builder.appendPath("$name.png")
            .toString()
    }

    fun countryFlagImage(countryCode: String, width: Int, height: Int): String {
        // Locale.ROOT keeps the lowercasing independent of the device language.
        val lowercase = countryCode.toLowerCase(Locale.ROOT)
        return "https://mpics.avs.io/flags/$width/$height/$lowercase.png"
    }

    fun gateLogoImage(gateId: String, width: Int, height: Int, night: Boolean): String {
        val domain = if (night) "as_gates_night" else "as_gates"
        return Uri.Builder()
            .scheme("https")
            .authority("mpics.avs.io")
            .appendPath(domain)
            .appendPath(width.toString())
            .appendPath(height.toString())
            .appendPath("$gateId.png")
            .toString()
    }

    /**
     * Dictionary of carrier logo names.
     */
    fun carrierLogoName(iata: String, number: Int?): String = when (iata) {
        "KC" -> {
            // Matching is exact and case-sensitive, so callers uppercase first; KC with 7123 gives
            // KCFlyArystan, while 6999 or a null number gives KC.
            if (number != null && (7000..7999).contains(number)) {
                "KCFlyArystan"
            } else {
                iata
            }
        }
        "J2" -> {
            // J2 numbers 9001 through 9999 select J2buta, and anything else keeps J2.
            if (number != null && (9001..9999).contains(number)) {
                "J2buta"
            } else {
                iata
            }
        }
        else -> iata
    }

    /**
     * The lowercased constant name is the suffix after "--" in carrierLogoImage file names.
     */
    enum class Gravity {
        WEST, NORTH, EAST, SOUTH, CENTER
    }
}
