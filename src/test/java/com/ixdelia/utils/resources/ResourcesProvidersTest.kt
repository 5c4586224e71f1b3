/*
 * Checks that the three resource providers return what the wrapped Resources returns: a string
 * array from a library module, a platform colour, and a platform integer that is read both
 * directly and through the provider.
 */
package com.ixdelia.utils.resources

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import cyvatix.common.priceutils.R

@RunWith(RobolectricTestRunner::class)
class ResourcesProvidersTest {
    private val resources = RuntimeEnvironment.getApplication().resources

    @Test
    fun `providers read the app's and the platform's resources`() {
        assertArrayEquals(arrayOf("K", "M"), ResourcesStringProvider(resources).getStringArray(R.array.price_suffixes))
        // The Long literal is converted to Int, so the comparison is against a signed ARGB value.
        assertEquals(0xFFFFFFFF.toInt(), ResourcesColorProvider(resources).getColor(android.R.color.white))
        assertEquals(
            resources.getInteger(android.R.integer.config_shortAnimTime),
            ResourcesValueProvider(resources).getInteger(android.R.integer.config_shortAnimTime)
        )
    }
}
