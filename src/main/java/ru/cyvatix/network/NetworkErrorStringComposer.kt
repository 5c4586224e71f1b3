/*
 * Turns a string resource id into message text. The instance method uses the application context
 * from DeviceDataProvider, and the companion version takes any caller-supplied context.
 */
package ru.cyvatix.network

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject
import ru.cyvatix.source.DeviceDataProvider

class NetworkErrorStringComposer @Inject constructor(val dataProvider: DeviceDataProvider) {

    fun getErrorMessage(@StringRes messageId: Int, t: Throwable?): String {
        return getErrorMessage(dataProvider.app, messageId, t)
    }

    companion object {
        fun getErrorMessage(context: Context?, @StringRes messageId: Int, t: Throwable?): String {
            // With a null context the result is an empty string rather than an exception.
            return context?.getString(messageId) ?: ""
        }
    }

}
