/*
 * Exposes one integer in shared preferences as a stream, starting from the stored value or zero.
 * Later writes under the same key, from here or elsewhere, arrive through the change listener and
 * replay to new subscribers.
 */
package cyvatix.common.badge.data

import android.content.SharedPreferences

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class CounterDataSource(
    private val prefs: SharedPreferences,
    private val counterKey: String
) {
    private val counter: BehaviorSubject<Int> = BehaviorSubject.create()

    // Kept as a field: SharedPreferences only holds its listeners weakly
    private val prefsListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == counterKey) {
                counter.onNext(prefs.getInt(key, 0))
            }
        }

    init {
        counter.onNext(prefs.getInt(counterKey, 0))
        prefs.registerOnSharedPreferenceChangeListener(prefsListener)
    }

    fun getCounter(): Observable<Int> = counter.hide()

    fun clearCounter() {
        // Both writes are asynchronous; subscribers see them only once the listener fires.
        prefs.edit().putInt(counterKey, 0).apply()
    }

    fun setCounter(value: Int) {
        prefs.edit().putInt(counterKey, value).apply()
    }
}
