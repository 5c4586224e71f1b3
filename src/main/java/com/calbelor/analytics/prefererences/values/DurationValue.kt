package com.calbelor.analytics.prefererences.values

import android.os.SystemClock
import io.denison.typedvalue.KeyValueDelegate

/** How many seconds passed from [trackStart] to [trackEnd], kept under [key]; 0 until ended. */
class DurationValue(private val delegate: KeyValueDelegate, private val key: String) {

    private var start = 0L

    fun trackStart() {
        start = SystemClock.elapsedRealtime()
    }

    fun trackEnd() = delegate.putLong(key, (SystemClock.elapsedRealtime() - start) / 1000)
}
