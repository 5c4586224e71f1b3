/*
 * Supplies the information block's texts and handles its taps. The version and installation id are
 * getters read anew on each access. A tap on the id copies it to the clipboard under the same
 * label the view shows, and the licence tap passes the URL from LicenseUrlProvider to
 * InformationRouter, which opens it.
 */
package cyvatix.profile.home.information

import androidx.lifecycle.ViewModel
import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.android.clipboard.domain.CopyToClipboardUseCase
import cyvatix.profile.R
import javax.inject.Inject
import ru.cyvatix.api.LicenseUrlProvider
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

/**
 * The profile home's information block: the app's name and version, this installation's id (a tap
 * copies it, for support) and the licence agreement.
 */
class InformationViewModel @Inject constructor(
    private val appBuildInfo: AppBuildInfo,
    private val copyToClipboardUseCase: CopyToClipboardUseCase,
    private val deviceDataProvider: DeviceDataProvider,
    private val router: InformationRouter,
    private val licenseUrlProvider: LicenseUrlProvider,
    private val stringProvider: StringProvider,
) : ViewModel() {

    /**
     * The string resource gets the app name as its first argument and the version name as its
     * second.
     */
    val version: String
        get() = stringProvider.getString(R.string.profile_information_version, appBuildInfo.appName, appBuildInfo.versionName)

    val installationId: String
        get() = deviceDataProvider.token

    /**
     * The localized label is passed first and the id second.
     */
    fun onInstallationIdClicked() =
        copyToClipboardUseCase(stringProvider.getString(R.string.profile_information_installation_id), installationId)

    fun onLicenseAgreementClicked() = router.openLicenseAgreement(licenseUrlProvider.getLicenseUrl())
}
