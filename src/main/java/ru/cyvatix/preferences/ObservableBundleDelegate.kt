/*
 * Implements KeyValueDelegate over an Android Bundle held in memory, so stored values last only as
 * long as the instance. Each put method writes into the bundle and then emits the key through a
 * relay that keyChanges exposes. Reads pass straight through to the bundle with the caller's
 * default.
 */
package ru.cyvatix.preferences

import android.os.Bundle

import com.jakewharton.rxrelay2.PublishRelay

import io.denison.typedvalue.KeyValueDelegate
import io.reactivex.Observable

/**
 * A Bundle passed in is used directly, not copied, so other holders of it see the same values.
 */
class ObservableBundleDelegate(
    private val bundle: Bundle = Bundle()
) : KeyValueDelegate {
    /**
     * PublishRelay replays nothing and never terminates, so a subscriber gets only keys written
     * after it subscribes, and never an error.
     */
    private val keyChangesObservable = PublishRelay.create<String>()

    override fun getInt(key: String, default: Int): Int =
        bundle.getInt(key, default)

    override fun putInt(key: String, value: Int) {
        bundle.putInt(key, value)
        // Emits after the write, so a subscriber that reads the key on notification sees the new
        // value.
        keyChangesObservable.accept(key)
    }

    override fun getBoolean(key: String, default: Boolean): Boolean =
        bundle.getBoolean(key, default)

    override fun putBoolean(key: String, value: Boolean) {
        bundle.putBoolean(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getLong(key: String, default: Long): Long =
        bundle.getLong(key, default)

    override fun putLong(key: String, value: Long) {
        bundle.putLong(key, value)
        keyChangesObservable.accept(key)
    }

    /**
     * Bundle.getString returns the default when the key is missing or mapped to null.
     */
    override fun getString(key: String, defaultValue: String): String =
        bundle.getString(key, defaultValue)

    override fun putString(key: String, value: String) {
        bundle.putString(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getDouble(key: String, default: Double): Double =
        bundle.getDouble(key, default)

    override fun putDouble(key: String, value: Double) {
        bundle.putDouble(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getFloat(key: String, default: Float): Float =
        bundle.getFloat(key, default)

    override fun putFloat(key: String, value: Float) {
        bundle.putFloat(key, value)
        keyChangesObservable.accept(key)
    }

    override fun remove(key: String) {
        bundle.remove(key)
    }

    /**
     * Emits keys only, so subscribers must read the value themselves.
     */
    override fun keyChanges(): Observable<String> = keyChangesObservable

    override fun contains(key: String): Boolean = bundle.containsKey(key)
}
