package com.calbelor.analytics.prefererences.values

import io.denison.typedvalue.KeyValueDelegate
import io.denison.typedvalue.common.IntValue

/** A count kept under [key]; 0 until first incremented. */
class CounterValue(delegate: KeyValueDelegate, key: String) : IntValue(delegate, key) {

    fun increment() = set(get() + 1)
}
