/*
 * Stand-in for the typed-value library io.denison:typedvalue, which is not served here: an Int
 * kept under [key] of a KeyValueDelegate, [default] until set.
 */
package io.denison.typedvalue.common

import io.denison.typedvalue.KeyValueDelegate

open class IntValue(
    private val delegate: KeyValueDelegate,
    private val key: String,
    private val default: Int = 0,
) {

    fun get(): Int = delegate.getInt(key, default)

    fun set(value: Int) = delegate.putInt(key, value)
}
