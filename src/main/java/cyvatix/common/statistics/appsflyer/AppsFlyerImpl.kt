/*
 * Wraps the AppsFlyer SDK singleton, reading install conversion data through a listener and the
 * UID directly.
 */
package cyvatix.common.statistics.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

/** The AppsFlyer SDK behind the app's seam: this installation's AppsFlyer id and its install's conversion data. */
class AppsFlyerImpl(private val context: Context) : AppsFlyer {

    override fun getConversionData(onConversionDataReceived: (Map<String, String>?) -> Unit) {
        AppsFlyerLib.getInstance().registerConversionListener(context, object : AppsFlyerConversionListener {
            // Turns every value into its toString text, so values that are not strings reach the
            // callback as text. A null map stays null.
            override fun onConversionDataSuccess(data: MutableMap<String, Any>?) =
                onConversionDataReceived(data?.mapValues { it.value.toString() })

            // A failure reports null, the same as a success that returns a null map.
            override fun onConversionDataFail(error: String?) = onConversionDataReceived(null)

            override fun onAppOpenAttribution(data: MutableMap<String, String>?) = Unit

            override fun onAttributionFailure(error: String?) = Unit
        })
    }

    override fun getAppsFlyerUID(): String = AppsFlyerLib.getInstance().getAppsFlyerUID(context).orEmpty()
}
