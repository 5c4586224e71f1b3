/*
 * Stand-in for the typed-value library io.denison:typedvalue, which is not served here: a Boolean
 * kept under [key] of a KeyValueDelegate, [default] until set.
 */
package io.denison.typedvalue.common

import io.denison.typedvalue.KeyValueDelegate

open class BoolValue(
    private val delegate: KeyValueDelegate,
    private val key: String,
    private val default: Boolean = false,
) {

    fun get(): Boolean = delegate.getBoolean(key, default)

    fun set(value: Boolean) = delegate.putBoolean(key, value)

    fun toggle() = set(!get())
}
