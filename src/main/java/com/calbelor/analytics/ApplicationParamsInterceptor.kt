/*
 * Adds app-wide parameters to every event that passes through the statistics interceptor chain.
 * The app label and the build source are worked out once in init. The build source is "instantapp"
 * when the app runs as an instant app and the store string otherwise. The connection type is
 * refreshed on each intercept, and the shared map is then merged into each event's params before
 * the chain proceeds.
 */
package com.calbelor.analytics

import android.app.Application
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsInterceptor
import cyvatix.common.statistics.api.StatisticsParam
import com.google.android.gms.common.wrappers.InstantApps
import com.ixdelia.utils.BuildInfo
import java.util.Locale

class ApplicationParamsInterceptor(
    private val application: Application,
    appType: BuildInfo.AppType,
    store: String = ""
) : StatisticsInterceptor {

    /**
     * Kept across calls: App and AndroidBuild are set once, and ConnectionType is overwritten on
     * every intercept.
     */
    private val additionalParams = mutableMapOf<StatisticsParam, Any>()

    init {
        additionalParams[StatisticsParam.App] = appType.toStatisticsParam()
        additionalParams[StatisticsParam.AndroidBuild] = when {
            InstantApps.isInstantApp(application) -> "instantapp"
            else -> store
        }
    }

    override fun intercept(chain: StatisticsInterceptor.Chain): Map<StatisticsEvent, Map<StatisticsParam, Any?>> {
        additionalParams[StatisticsParam.ConnectionType] = Connectivity.getNetwork(application)

        // Each event's params get these; where a key is shared, the value from additionalParams
        // wins.
        val eventsWithParams = chain.events.mapValues { (_, params) -> params + additionalParams }

        return chain.proceed(eventsWithParams)
    }

    private fun BuildInfo.AppType.toStatisticsParam(): String {
        // Lower-cased with the default locale, so CALBELOR gives "calbelor".
        return when (this) {
            BuildInfo.AppType.CALBELOR -> "Calbelor"
            BuildInfo.AppType.CYVATIX -> "Cyvatix"
            BuildInfo.AppType.IXDELIA -> "Ixdelia"
            BuildInfo.AppType.SDK -> "SDK"
        }.toLowerCase(Locale.getDefault())
    }
}
