/*
 * Wires the rate-us core onto an application graph whose remote config is StubRemoteConfig, seeds
 * its defaults map with three of the rate keys, and checks the parsed config. tearDown clears the
 * defaults map of that shared object so the values don't leak into other tests.
 */
package com.calbelor.core.rateus.di

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.rateus.config.ControlType
import com.calbelor.core.rateus.config.EmojiType
import com.calbelor.core.rateus.config.RateMode
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.core.remoteconfig.HlRemoteConfigParam
import com.calbelor.dependencies.impl.DaggerCoreRateUsDependenciesComponent
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.utils.BuildInfo
import cyvatix.common.remoteconfig.stub.StubRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rate-us config comes from the host app's remote config through the app graph; unset keys fall back. */
@RunWith(RobolectricTestRunner::class)
class CoreRateUsComponentTest {

    @After
    fun tearDown() {
        StubRemoteConfig.defaults = emptyMap()
    }

    @Test
    fun `the rate-us config is read from the host's remote config`() {
        // The string values are lowercase, the form the factory parses, and RATE_CONFIRM is given
        // as a Boolean rather than a string.
        StubRemoteConfig.defaults = mapOf(
            HlRemoteConfigParam.RATE_MODE to "smart",
            HlRemoteConfigParam.RATE_EMOJI to "faces",
            HlRemoteConfigParam.RATE_CONFIRM to true,
        )
        // StubRemoteConfig fills both remote-config slots, and the rate-us values reach the core
        // only through this application graph.
        ApplicationComponent.init(
            RuntimeEnvironment.getApplication(), BuildInfo(BuildInfo.AppType.CALBELOR, false, false),
            StubRemoteConfig, object : DynamicLinks {}, StubRemoteConfig, null, null, null, null, null,
        )
        // The dependencies take only ApplicationComponent.get(), so that graph has to be
        // initialised first.
        CoreRateUsComponent.init(DaggerCoreRateUsDependenciesComponent.factory().create(ApplicationComponent.get()))
        // The control type is not set, so it falls back to buttons.
        assertEquals(RateUsConfig(RateMode.SMART, ControlType.BUTTONS, EmojiType.FACES, true), CoreRateUsComponent.get().config())
    }
}
