/*
 * Stand-in for the typed-value library io.denison:typedvalue, which is not served here: the
 * KeyValueDelegate over SharedPreferences, so typed values written through it outlive the process.
 */
package io.denison.typedvalue.delegate

import android.content.SharedPreferences
import io.denison.typedvalue.KeyValueDelegate
import io.reactivex.Observable

class PreferenceDelegate(private val preferences: SharedPreferences) : KeyValueDelegate {

    override fun getInt(key: String, default: Int): Int = preferences.getInt(key, default)

    override fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    override fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    override fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    override fun getLong(key: String, default: Long): Long = preferences.getLong(key, default)

    override fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    override fun getString(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    override fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    /** SharedPreferences hold no doubles: the value is kept as its bits in a long. */
    override fun getDouble(key: String, default: Double): Double =
        if (preferences.contains(key)) Double.fromBits(preferences.getLong(key, 0)) else default

    override fun putDouble(key: String, value: Double) = preferences.edit().putLong(key, value.toRawBits()).apply()

    override fun getFloat(key: String, default: Float): Float = preferences.getFloat(key, default)

    override fun putFloat(key: String, value: Float) = preferences.edit().putFloat(key, value).apply()

    override fun remove(key: String) = preferences.edit().remove(key).apply()

    override fun keyChanges(): Observable<String> = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> if (key != null) emitter.onNext(key) }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    override fun contains(key: String): Boolean = preferences.contains(key)
}
