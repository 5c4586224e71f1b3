package com.calbelor.analytics.prefererences.values

import io.denison.typedvalue.KeyValueDelegate
import io.denison.typedvalue.common.BoolValue

/** Whether the item last added had been added before, kept under [key]. */
class RepeatValue<T>(delegate: KeyValueDelegate, key: String) : BoolValue(delegate, key) {

    private val added = mutableSetOf<T>()

    fun addData(item: T) = set(!added.add(item))
}
