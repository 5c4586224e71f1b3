package cyvatix.common.ui.util

import android.content.res.Configuration
import android.os.Build
import android.webkit.WebSettings

/**
 * Darkens web content while the configuration is in night mode, and lets it show as it is
 * otherwise.
 */
@Suppress("DEPRECATION")
fun WebSettings.applyDarkening(configuration: Configuration) {
    val isNight = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> isAlgorithmicDarkeningAllowed = isNight
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
            forceDark = if (isNight) WebSettings.FORCE_DARK_ON else WebSettings.FORCE_DARK_OFF
    }
}
