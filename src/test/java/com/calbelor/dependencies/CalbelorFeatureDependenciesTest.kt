package com.calbelor.dependencies

import com.calbelor.core.rateus.config.ControlType
import com.calbelor.core.rateus.config.EmojiType
import com.calbelor.core.rateus.config.RateMode
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.core.rateus.di.CoreRateUsComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** After the app's start, each hotels feature graph is built from the hotels graph's components. */
@RunWith(RobolectricTestRunner::class)
class CalbelorFeatureDependenciesTest {

    @Test
    fun `feature graphs are built from the started hotels graph`() {
        // The dialog gets the config its caller opened it with, not the one the rate-us core read.
        val config = RateUsConfig(RateMode.DIRECT, ControlType.SLIDER, EmojiType.FACES, true)
        assertNotEquals(CoreRateUsComponent.get().config(), config)
        assertSame(config, rateUsFeatureDependencies(config).config())

        assertSame(CalbelorSdkComponent.get().searchRepository(), profileFeatureDependencies().searchRepository())
        hotelFeatureDependencies()
        searchFeatureDependencies()
        searchFormFeatureDependencies(null)
        rootSearchFormFeatureDependencies()
    }
}
