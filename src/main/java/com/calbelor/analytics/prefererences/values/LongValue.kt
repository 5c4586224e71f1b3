package com.calbelor.analytics.prefererences.values

import io.denison.typedvalue.KeyValueDelegate

/** A Long kept under [key]; 0 until set. */
class LongValue(private val delegate: KeyValueDelegate, private val key: String) {

    fun get(): Long = delegate.getLong(key, 0)

    fun set(value: Long) = delegate.putLong(key, value)
}
