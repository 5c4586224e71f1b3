package ru.cyvatix.utils

import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import ru.cyvatix.di.AppComponent

/** The app's marketing funnel events, logged as AppsFlyer in-app events. */
object MarketingTracker {

    @JvmStatic
    fun onSearchStarted() {
        AppsFlyerLib.getInstance().logEvent(AppComponent.get().application(), AFInAppEventType.SEARCH, null)
    }
}
