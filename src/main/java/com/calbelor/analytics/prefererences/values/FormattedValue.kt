package com.calbelor.analytics.prefererences.values

import io.denison.typedvalue.KeyValueDelegate

/** A value of type [T] kept as the analytics string that [format] makes of it. */
class FormattedValue<T>(delegate: KeyValueDelegate, key: String, private val format: (T) -> String) :
    ObjectTypedValue<T>(delegate, key) {

    override fun serialize(value: T): String = format(value)
}
