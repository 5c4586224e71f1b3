package com.calbelor.analytics.prefererences.values

import io.denison.typedvalue.KeyValueDelegate
import io.denison.typedvalue.common.StringValue

/** A value of type [T] kept as the analytics string that [serialize] makes of it. */
abstract class ObjectTypedValue<T>(delegate: KeyValueDelegate, key: String) : StringValue(delegate, key) {

    abstract fun serialize(value: T): String

    fun setData(value: T) = set(serialize(value))
}
