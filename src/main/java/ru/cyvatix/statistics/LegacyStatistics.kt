/*
 * Declares one startup hook that receives the Android Application object.
 */
package ru.cyvatix.statistics

import android.app.Application

interface LegacyStatistics {

    fun init(application: Application)
}
