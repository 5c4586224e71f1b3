/*
 * Stand-in for the typed-value library io.denison:typedvalue, which is not served here: a String
 * kept under [key] of a KeyValueDelegate, [default] until set.
 */
package io.denison.typedvalue.common

import io.denison.typedvalue.KeyValueDelegate

open class StringValue(
    private val delegate: KeyValueDelegate,
    private val key: String,
    private val default: String = "",
) {

    fun get(): String = delegate.getString(key, default)

    fun set(value: String) = delegate.putString(key, value)
}
