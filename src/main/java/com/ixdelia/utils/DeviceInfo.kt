/*
 * Exposes the device's id, model, OS and form factor as strings. deviceType derives from isPhone,
 * so both use the same 600 dp cut-off.
 */
package com.ixdelia.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import java.util.Locale

/**
 * The device's identity, read once on creation; only the layout direction follows the current
 * locale.
 */
class DeviceInfo(context: Context) {

    /**
     * May be null; the suppression covers lint's warning about reading this hardware id.
     */
    @SuppressLint("HardwareIds")
    val deviceId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    val deviceModel: String = Build.MODEL

    /**
     * smallestScreenWidthDp does not change with rotation, so the class holds in both
     * orientations: 411 dp is a phone, 600 dp or more a tablet.
     */
    val isPhone: Boolean = context.resources.configuration.smallestScreenWidthDp < TABLET_MIN_WIDTH_DP

    val deviceType: String = if (isPhone) "phone" else "tablet"

    val os: String = "android"

    val osApiLevel: String = Build.VERSION.SDK_INT.toString()

    val osVersion: String = Build.VERSION.RELEASE

    fun isRtl(): Boolean =
        TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL

    private companion object {
        const val TABLET_MIN_WIDTH_DP = 600
    }
}
