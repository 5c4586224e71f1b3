/*
 * Classifies an Android launch Intent into an integer launch type and answers questions about its
 * scheme, host, path and query parameters. The type is computed once, at construction, by testing
 * the predicates in a fixed priority order, and the predicates reread the Intent on every call.
 */
package ru.cyvatix.launchfeatures

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ru.cyvatix.utils.AppBuildInfo

@Suppress("BooleanMethodIsAlwaysInverted", "TooManyFunctions")
class LaunchIntentHolder(val intent: Intent, val buildInfo: AppBuildInfo) {

    val intentExtras: Bundle? get() = intent.extras
    val action: String? get() = intent.action
    val data: Uri? get() = intent.data

    @LaunchType
    var launchType: Int = resolveLaunchType()
        private set

    val isFromNotification get() = getQueryParameter("intent_source") == "notification"

    fun resetLaunchType() {
        launchType = 0
    }

    fun isAppScheme() = intent.scheme
        ?.equals(buildInfo.launchMainScheme, ignoreCase = true)
        ?: false

    fun isHttpScheme() = intent.data?.scheme == "http" || intent.data?.scheme == "https"

    /**
     * True only for the app scheme with an empty host; a missing host gives false.
     */
    fun isDefaultScheme() = isAppScheme() && intent.data?.host?.isEmpty() == true

    /**
     * toBoolean accepts only "true", in any case.
     */
    fun isWidgetCitySettings() = isSettingsLaunch() && getQueryParameter("widget_origin")?.toBoolean() == true

    fun isShortUrl() = isHttpScheme() && intent.data?.host == "avs.io"

    fun isFlightsLaunch() =
        isHttpSchemeWithPath("search") || isAppSchemeWithHost("search") || isLegacySearchUrl()

    fun isHotelsLaunch() = isHttpSchemeWithPath("hotels") || isAppSchemeWithHost("hotels")

    fun isSettingsLaunch() = isAppSchemeWithHost("settings")

    fun isSubscriptionsLaunch() = isAppSchemeWithHost("subscriptions")

    fun isExploreLaunch() = isAppSchemeWithHost("explore")

    fun isFaqLaunch() = isAppSchemeWithHost("faq")

    fun isShortcutLaunch() = action != null && (action == "ru.cyvatix.action.LAST_SEARCH" ||
        action == "ru.cyvatix.action.LAUNCH_FAVORITES" ||
        action == "ru.cyvatix.action.LAUNCH_PRICE_MAP")

    fun isPromoLaunch() = getQueryParameter("marketing")?.isNotBlank() == true

    private fun isAppSchemeWithHost(hostValue: String) =
        isAppScheme() && intent.data?.host.equals(hostValue, true)

    private fun isHttpSchemeWithPath(pathValue: String) =
        isHttpScheme() && intent.data?.pathSegments?.firstOrNull() == pathValue

    private fun isLegacySearchUrl() = isHttpScheme() && intent.data?.host?.startsWith("search.cyvatix") == true

    @LaunchType
    private fun resolveLaunchType(): Int {
        val extras = intent.extras
        return when {
            isPromoLaunch() -> 22
            isShortcutLaunch() -> 11
            extras != null && extras.containsKey("KEY_LAUNCH_TYPE") ->
                extras.getInt("KEY_LAUNCH_TYPE")
            isShortUrl() -> 13
            isHotelsLaunch() -> 18
            isFlightsLaunch() -> 6
            isSubscriptionsLaunch() -> 3
            isExploreLaunch() -> 17
            isFaqLaunch() -> 19
            isWidgetCitySettings() -> 4
            isSettingsLaunch() -> 1
            isDefaultScheme() -> 0
            isAppScheme() -> 5
            else -> launchType
        }
    }

    private fun getQueryParameter(param: String): String? {
        // Uri.getQueryParameter throws on opaque URIs, so only hierarchical ones are queried, and
        // any exception still becomes null.
        return if (intent.data?.isHierarchical == true) {
            try {
                intent.data?.getQueryParameter(param)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
