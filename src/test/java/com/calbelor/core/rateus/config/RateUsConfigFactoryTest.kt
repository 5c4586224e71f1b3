/*
 * Tests RateUsConfigFactory.create against an in-memory HlRemoteConfigRepository built by remote.
 * The cases are lowercase values that parse, fallbacks for unknown or absent values, and an
 * instant build that ignores the remote values altogether.
 */
package com.calbelor.core.rateus.config

import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.ixdelia.utils.BuildInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class RateUsConfigFactoryTest {

    private fun remote(mode: String?, control: String?, emoji: String?, confirm: Boolean) =
        object : HlRemoteConfigRepository {
            override fun rateMode() = mode
            override fun rateControl() = control
            override fun rateEmoji() = emoji
            override fun rateConfirm() = confirm
            override fun hotelsPromoBannerId() = ""
        }

    /**
     * A non-instant build info; the third flag is the one instantBuildIgnoresRemoteConfig turns
     * on.
     */
    private val store = BuildInfo(BuildInfo.AppType.CALBELOR, false, false)

    @Test
    fun remoteValuesAreParsed() {
        val config = RateUsConfigFactory.create(store, remote("smart", "slider", "faces", true))

        assertEquals(RateUsConfig(RateMode.SMART, ControlType.SLIDER, EmojiType.FACES, true), config)
    }

    @Test
    fun unknownOrMissingValuesFallBackToDefaults() {
        // Parsing is case-sensitive: uppercase SMART falls back to OFF, null control to BUTTONS
        // and the unknown hearts to STARS, while confirm is taken as given.
        val config = RateUsConfigFactory.create(store, remote("SMART", null, "hearts", false))

        assertEquals(RateUsConfig(RateMode.OFF, ControlType.BUTTONS, EmojiType.STARS, false), config)
    }

    @Test
    fun instantBuildIgnoresRemoteConfig() {
        val instant = BuildInfo(BuildInfo.AppType.CALBELOR, false, true)

        // Even valid values are dropped: all four fields, confirm included, come back as the
        // defaults.
        val config = RateUsConfigFactory.create(instant, remote("direct", "slider", "faces", true))

        assertEquals(RateUsConfig(RateMode.OFF, ControlType.BUTTONS, EmojiType.STARS, false), config)
    }
}
