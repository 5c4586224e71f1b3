package com.calbelor.analytics.prefererences.values

import io.denison.typedvalue.KeyValueDelegate
import org.threeten.bp.LocalDate

/** A date kept as its epoch day under [key]; 1970-01-01 until set. */
class LocalDateValue(private val delegate: KeyValueDelegate, private val key: String) {

    fun get(): LocalDate = LocalDate.ofEpochDay(delegate.getLong(key, 0))

    fun set(value: LocalDate) = delegate.putLong(key, value.toEpochDay())
}
