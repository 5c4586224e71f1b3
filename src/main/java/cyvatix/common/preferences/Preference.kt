package cyvatix.common.preferences

import android.content.SharedPreferences
import io.reactivex.Observable

/**
 * One typed value in a SharedPreferences file; get returns the default until a value is set.
 */
abstract class Preference<T>(
    protected val prefs: SharedPreferences,
    protected val key: String,
    protected val defaultValue: T
) {
    abstract fun get(): T

    abstract fun set(value: T)

    /** The value now, then each value set after it, while subscribed. */
    fun asObservable(): Observable<T> = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) emitter.onNext(get())
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
        emitter.onNext(get())
    }
}

class BooleanPreference(prefs: SharedPreferences, key: String, defaultValue: Boolean) :
    Preference<Boolean>(prefs, key, defaultValue) {
    override fun get(): Boolean = prefs.getBoolean(key, defaultValue)

    override fun set(value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}

class IntPreference(prefs: SharedPreferences, key: String, defaultValue: Int) :
    Preference<Int>(prefs, key, defaultValue) {
    override fun get(): Int = prefs.getInt(key, defaultValue)

    override fun set(value: Int) = prefs.edit().putInt(key, value).apply()
}

class StringPreference(prefs: SharedPreferences, key: String, defaultValue: String) :
    Preference<String>(prefs, key, defaultValue) {
    override fun get(): String = prefs.getString(key, defaultValue) ?: defaultValue

    override fun set(value: String) = prefs.edit().putString(key, value).apply()
}

/** An enum value, stored under its name; an unknown stored name reads as the default. */
class EnumPreference<E : Enum<E>>(prefs: SharedPreferences, key: String, defaultValue: E) :
    Preference<E>(prefs, key, defaultValue) {
    override fun get(): E =
        defaultValue.declaringClass.enumConstants.firstOrNull { it.name == prefs.getString(key, null) } ?: defaultValue

    override fun set(value: E) = prefs.edit().putString(key, value.name).apply()
}
