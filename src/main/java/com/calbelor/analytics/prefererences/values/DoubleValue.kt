package com.calbelor.analytics.prefererences.values

import io.denison.typedvalue.KeyValueDelegate

/** A Double kept under [key]; 0 until set. */
class DoubleValue(private val delegate: KeyValueDelegate, private val key: String) {

    fun get(): Double = delegate.getDouble(key, 0.0)

    fun set(value: Double) = delegate.putDouble(key, value)
}
