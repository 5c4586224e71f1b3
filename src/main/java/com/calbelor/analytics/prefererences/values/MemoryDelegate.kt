/*
 * Backs the analytics data classes' typed values with a ConcurrentHashMap. Every put goes through
 * write(), which stores the value and then announces its key, and every get goes through read().
 * snapshot() and clear() give the data classes their params() and reset().
 */
package com.calbelor.analytics.prefererences.values

import com.jakewharton.rxrelay2.PublishRelay
import io.denison.typedvalue.KeyValueDelegate
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory KeyValueDelegate for analytics data that lives as long as the process; a value read
 * back with another type than written comes back as the default.
 */
class MemoryDelegate : KeyValueDelegate {

    private val values = ConcurrentHashMap<String, Any>()
    private val keyChanges = PublishRelay.create<String>()

    /**
     * The reified cast checks the stored value's runtime type; a missing key also yields the
     * default.
     */
    private inline fun <reified T> read(key: String, default: T): T = values[key] as? T ?: default

    /**
     * Storing before emitting lets a subscriber that reads the key on notification see the new
     * value; PublishRelay reaches only current subscribers.
     */
    private fun write(key: String, value: Any) {
        values[key] = value
        keyChanges.accept(key)
    }

    override fun getInt(key: String, default: Int) = read(key, default)
    override fun putInt(key: String, value: Int) = write(key, value)
    override fun getBoolean(key: String, default: Boolean) = read(key, default)
    override fun putBoolean(key: String, value: Boolean) = write(key, value)
    override fun getLong(key: String, default: Long) = read(key, default)
    override fun putLong(key: String, value: Long) = write(key, value)
    override fun getString(key: String, defaultValue: String) = read(key, defaultValue)
    override fun putString(key: String, value: String) = write(key, value)
    override fun getDouble(key: String, default: Double) = read(key, default)
    override fun putDouble(key: String, value: Double) = write(key, value)
    override fun getFloat(key: String, default: Float) = read(key, default)
    override fun putFloat(key: String, value: Float) = write(key, value)
    /**
     * Unlike write(), removal emits nothing on keyChanges.
     */
    override fun remove(key: String) {
        values.remove(key)
    }
    override fun keyChanges(): Observable<String> = keyChanges
    override fun contains(key: String) = values.containsKey(key)

    /** Everything set so far, by key. */
    fun snapshot(): Map<String, Any> = values.toMap()

    /**
     * Emits no key changes; afterwards every read returns its default and snapshot() is empty.
     */
    fun clear() = values.clear()
}
