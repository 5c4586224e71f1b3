package cyvatix.profile.home.devsettings

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** The profile home's developer settings row: a tap opens the developer settings. */
class DevSettingsViewModel @Inject constructor(
    private val router: DevSettingsRouter,
) : ViewModel() {

    fun onDevSettingsClicked() = router.openDevSettings()
}
