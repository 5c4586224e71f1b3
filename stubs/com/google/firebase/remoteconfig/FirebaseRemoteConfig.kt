// Stand-in for Firebase Remote Config (not served): there is no Firebase backend, so a fetch
// brings no values; it keeps the defaults it is given and answers from them, else with the
// static defaults of the real SDK (false, 0, "").
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseRemoteConfig private constructor() {

    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    private val defaults = mutableMapOf<String, String>()

    fun setConfigSettings(settings: FirebaseRemoteConfigSettings) {
        configSettings = settings
    }

    @Synchronized
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.clear()
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return TaskCompletionSource<Void>().apply { setResult(null) }.task
    }

    /** Nothing is fetched without a backend, so nothing new is activated and the result is false. */
    fun fetchAndActivate(): Task<Boolean> = TaskCompletionSource<Boolean>().apply { setResult(false) }.task

    fun getBoolean(key: String): Boolean =
        value(key)?.lowercase()?.let { it == "true" || it == "1" || it == "yes" || it == "on" } ?: false

    fun getDouble(key: String): Double = value(key)?.toDoubleOrNull() ?: 0.0

    fun getLong(key: String): Long = value(key)?.toLongOrNull() ?: 0L

    fun getString(key: String): String = value(key) ?: ""

    @Synchronized
    private fun value(key: String): String? = defaults[key]

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig = instance ?: FirebaseRemoteConfig().also { instance = it }
    }
}
