/*
 * Checks, under Robolectric, that the feedback email intent carries the network keys' token as its
 * support id. supportEmail rebuilds the graph on every call, in dependency order: application,
 * core utils, network keys, then the feedback-email core. It then asks the composer for an intent.
 * The test calls it once with a host token and twice without one, and compares the body with
 * whatever token NetworkKeysComponent reports afterwards.
 */
package com.calbelor.core.email

import android.content.Intent
import com.calbelor.api.di.NetworkKeysComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.email.di.CoreFeedbackEmailComponent
import com.calbelor.dependencies.impl.DaggerCoreFeedbackEmailDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreUtilsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerNetworkKeysDependenciesComponent
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.utils.BuildInfo
import cyvatix.common.remoteconfig.stub.StubRemoteConfig
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The feedback email's support id is the network keys' token: the host app's, else one kept by the installation. */
@RunWith(RobolectricTestRunner::class)
class FeedbackEmailTest {

    /**
     * Each call re-inits every component, so a token given here replaces the previous call's. With
     * hostToken null, the keys component has to supply its own token, which the test reads back
     * through NetworkKeysComponent.get().
     */
    private fun supportEmail(hostToken: String?): Intent {
        ApplicationComponent.init(
            RuntimeEnvironment.getApplication(), BuildInfo(BuildInfo.AppType.CALBELOR, false, false),
            StubRemoteConfig, object : DynamicLinks {}, StubRemoteConfig, null, null, null, null, null,
        )
        CoreUtilsComponent.init(DaggerCoreUtilsDependenciesComponent.factory().create(ApplicationComponent.get()))
        // Must follow CoreUtilsComponent.init, because its dependencies are built from
        // CoreUtilsComponent.get().
        NetworkKeysComponent.init(
            token = hostToken,
            hostPostfix = null,
            networkKeysDependencies = DaggerNetworkKeysDependenciesComponent.factory()
                .create(ApplicationComponent.get(), CoreUtilsComponent.get()),
        )
        // Built last because its dependencies read NetworkKeysComponent.get(), the graph the token
        // was just put into.
        CoreFeedbackEmailComponent.init(
            emailComposer = null,
            coreFeedbackEmailDependencies = DaggerCoreFeedbackEmailDependenciesComponent.factory()
                .create(ApplicationComponent.get(), NetworkKeysComponent.get()),
        )
        // withDebugMeta is true, which is the case where the body is expected to carry the Support
        // ID line after the message.
        return CoreFeedbackEmailComponent.get().feedbackEmailComposer()
            .prepareEmailIntentWithoutChooser("Hotels", "support@hotels.example", "Hello", withDebugMeta = true)
    }

    @Test
    fun `the support id is the host token, else the installation's own across starts`() {
        val hosted = supportEmail("host-token-7")
        assertEquals(Intent.ACTION_SENDTO, hosted.action)
        assertArrayEquals(arrayOf("support@hotels.example"), hosted.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The caller's message opens the body and is followed by a newline before any meta lines.
        assertTrue(hosted.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Hello\n"))
        assertTrue(hosted.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Support ID: host-token-7\n"))

        val own = supportEmail(null).getStringExtra(Intent.EXTRA_TEXT)!!
        // Read after the second call, so this is the token that call's keys component ended up
        // with.
        val ownToken = NetworkKeysComponent.get().token()
        assertTrue(own.contains("Support ID: $ownToken\n"))
        // A third init without a host token reports the same token, so the installation keeps its
        // own token across inits instead of making a new one each time.
        assertEquals(ownToken, supportEmail(null).let { NetworkKeysComponent.get().token() })
    }
}
