/*
 * Pins the exact image URLs that ImageUrlProvider builds for carrier logos, country flags and gate
 * logos. Each URL is made of an optional night or square prefix, then the width and height, then a
 * file name. Lower-case carrier codes come out upper-cased, and the number argument can switch a
 * code to a special file name, as the first and third cases show.
 */
package com.ixdelia.utils.network

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageUrlProviderTest {

    @Test
    fun `carrier logo urls use night, size, gravity and the special carrier names`() {
        assertEquals(
            "https://mpics.avs.io/night/100/50/KCFlyArystan--east.png",
            ImageUrlProvider.carrierLogoImage("kc", 7001, 100, 50, night = true)
        )
        assertEquals(
            "https://mpics.avs.io/100/50/KC--west.png",
            ImageUrlProvider.carrierLogoImage("KC", 8000, 100, 50, night = false, gravity = ImageUrlProvider.Gravity.WEST)
        )
        assertEquals("https://mpics.avs.io/al_square/64/64/J2buta.png", ImageUrlProvider.carrierLogoSquareImage("J2", 9001, 64, false))
        assertEquals("https://mpics.avs.io/night_square/64/64/J2.png", ImageUrlProvider.carrierLogoSquareImage("J2", 9000, 64, true))
        // With a null number the name stays as the given code.
        assertEquals("KC", ImageUrlProvider.carrierLogoName("KC", null))
    }

    @Test
    fun `flag and gate urls`() {
        // The country code is lower-cased in the flag path.
        assertEquals("https://mpics.avs.io/flags/20/10/ru.png", ImageUrlProvider.countryFlagImage("RU", 20, 10))
        assertEquals("https://mpics.avs.io/as_gates_night/30/20/42.png", ImageUrlProvider.gateLogoImage("42", 30, 20, true))
    }
}
