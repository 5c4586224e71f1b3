package com.calbelor.analytics.prefererences.values

import io.denison.typedvalue.KeyValueDelegate

/** An enum kept as its lower-case name; [default] until set. */
class EnumValue<T : Enum<T>>(delegate: KeyValueDelegate, key: String, private val values: Array<T>, private val default: T) :
    ObjectTypedValue<T>(delegate, key) {

    override fun serialize(value: T): String = value.name.lowercase()

    fun deserialize(): T = values.firstOrNull { serialize(it) == get() } ?: default
}
