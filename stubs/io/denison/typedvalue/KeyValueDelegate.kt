/*
 * Stand-in for the typed-value library io.denison:typedvalue, which is not served here: the
 * key-value store that typed values read and write, with the members the app's delegates implement.
 */
package io.denison.typedvalue

import io.reactivex.Observable

interface KeyValueDelegate {

    fun getInt(key: String, default: Int): Int

    fun putInt(key: String, value: Int)

    fun getBoolean(key: String, default: Boolean): Boolean

    fun putBoolean(key: String, value: Boolean)

    fun getLong(key: String, default: Long): Long

    fun putLong(key: String, value: Long)

    fun getString(key: String, defaultValue: String): String

    fun putString(key: String, value: String)

    fun getDouble(key: String, default: Double): Double

    fun putDouble(key: String, value: Double)

    fun getFloat(key: String, default: Float): Float

    fun putFloat(key: String, value: Float)

    fun remove(key: String)

    /** Emits each key after a put writes it. */
    fun keyChanges(): Observable<String>

    fun contains(key: String): Boolean
}
