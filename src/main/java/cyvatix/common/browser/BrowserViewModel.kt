/*
 * Immutable display state for the browser screen, pairing navigation and load progress with a
 * title string resource.
 */
package cyvatix.common.browser

import androidx.annotation.StringRes

data class BrowserViewModel(
    val isBackButtonAvailable: Boolean,
    val isForwardButtonAvailable: Boolean,
    val progress: Int,
    val url: String,
    @StringRes val labelRes: Int
)
