/*
 * Checks the device info header and the NetworkInfo readings it draws on.
 * ClientDeviceInfoHeaderBuilder turns ClientDeviceInfoParams into key=value pairs joined by "; "
 * and skips unset values. Its build method takes an optional source. NetworkInfo reads the carrier
 * codes from the TelephonyManager operator string and the network type from the active network's
 * capabilities, and reports no type without the network state permission.
 */
package com.ixdelia.utils.network

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.ixdelia.utils.BuildInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ClientDeviceInfoTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun `the header lists the set values in order with encoded values, and sdk builds send sdk`() {
        // The marker holds a space and an ampersand so the value encoding shows in the header. The
        // SDK app type is what yields application=sdk.
        val params = ClientDeviceInfoParams(app, "a b&c", BuildInfo.AppType.SDK, "tok")
        val header = ClientDeviceInfoHeaderBuilder(params).build()

        val keys = header.split("; ").map { it.substringBefore('=') }
        // Form encoding turns the space into + and the & into %26, so the value cannot be mistaken
        // for a separator.
        assertEquals("affiliate_marker=a+b%26c", header.split("; ").first())
        assertTrue("application=sdk" in header.split("; "))
        // The first three keys come in this fixed order, and token comes last.
        assertEquals(listOf("affiliate_marker", "application_id", "application"), keys.take(3))
        assertEquals("token", keys.last())
        // No source and the emulator's empty carrier name are left out.
        assertFalse("source" in keys || "carrier_name" in keys)
        assertTrue("source=search" in ClientDeviceInfoHeaderBuilder(params).build("search"))
    }

    @Test
    fun `carrier codes are split from the network operator, short values are unknown`() {
        val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkInfo = NetworkInfo(app)

        shadowOf(telephony).setNetworkOperator("25001")
        // A five-digit operator splits into a three-digit country code, with the remaining digits
        // as the network code.
        assertEquals("250", networkInfo.mobileCountryCode())
        assertEquals("01", networkInfo.mobileNetworkCode())

        shadowOf(telephony).setNetworkOperator("2500")
        // Four digits are too short to split, so both codes are null.
        assertNull(networkInfo.mobileCountryCode())
        assertNull(networkInfo.mobileNetworkCode())
    }

    @Test
    fun `network is wifi before cellular, 3g for cellular, and unknown without the permission`() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Builds capabilities with each given transport added through the shadow.
        fun capabilities(vararg transports: Int) = ShadowNetworkCapabilities.newInstance().also { caps ->
            transports.forEach { shadowOf(caps).addTransportType(it) }
        }
        val networkInfo = NetworkInfo(app)
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            capabilities(NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_WIFI)
        )

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        // Without the permission no type is reported, even though capabilities are set.
        assertNull(networkInfo.network())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        // When both transports are present, wifi wins over cellular.
        assertEquals("wifi", networkInfo.network())

        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            capabilities(NetworkCapabilities.TRANSPORT_CELLULAR)
        )
        // Cellular alone is reported as 3g.
        assertEquals("3g", networkInfo.network())
    }
}
