package cyvatix.profile.home.other

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** The profile home's "other" block: a tap on "Rate the app" opens the app's store page. */
class OtherViewModel @Inject constructor(
    private val router: OtherRouter,
) : ViewModel() {

    fun onRateAppClicked() = router.openRateApp()
}
