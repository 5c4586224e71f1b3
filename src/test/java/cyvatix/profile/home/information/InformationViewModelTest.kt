/*
 * Builds InformationViewModel from real app components and checks its version line and the
 * installation-id copy through the system clipboard.
 */
package cyvatix.profile.home.information

import android.content.ClipboardManager
import android.content.Context
import com.ixdelia.utils.resources.ResourcesStringProvider
import cyvatix.common.android.clipboard.data.ClipboardRepositoryImpl
import cyvatix.common.android.clipboard.domain.CopyToClipboardUseCase
import cyvatix.profile.common.navigation.NavigationHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.api.LicenseUrlProvider
import ru.cyvatix.di.AppComponent
import ru.cyvatix.source.DeviceDataProvider

@RunWith(RobolectricTestRunner::class)
class InformationViewModelTest {

    @Test
    fun `the block names the app's build, and a tap on the installation id copies this installation's token`() {
        val app = RuntimeEnvironment.getApplication()
        val buildInfo = AppComponent.get().appBuildInfo()
        val deviceData = DeviceDataProvider(app)
        val viewModel = InformationViewModel(
            buildInfo,
            CopyToClipboardUseCase(ClipboardRepositoryImpl(app)),
            deviceData,
            InformationRouter(NavigationHolder()),
            LicenseUrlProvider(app),
            ResourcesStringProvider(app.resources),
        )

        // The version is the build info's app name and version name joined by one space.
        assertEquals("${buildInfo.appName} ${buildInfo.versionName}", viewModel.version)
        // The tap goes through CopyToClipboardUseCase into the real clipboard service.
        viewModel.onInstallationIdClicked()

        // primaryClip!! fails the test if nothing was copied.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied text equals the DeviceDataProvider token.
        assertEquals(deviceData.token, clip.getItemAt(0).text.toString())
        // The clip carries the "Installation ID" label.
        assertEquals("Installation ID", clip.description.label)
    }
}
