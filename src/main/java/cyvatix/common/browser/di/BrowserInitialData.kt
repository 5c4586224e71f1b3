/*
 * Start parameters for the browser: the page to open and a title string resource.
 */
package cyvatix.common.browser.di

import androidx.annotation.StringRes

data class BrowserInitialData(
    val url: String,
    @StringRes val labelRes: Int,
)
