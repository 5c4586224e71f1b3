/*
 * Checks whether any string equals the value, optionally ignoring case; null never matches.
 */
package ru.cyvatix.utils.extentions

inline fun Iterable<String>.contains(value: String?, ignoreCase: Boolean = false): Boolean =
    any { it.equals(value, ignoreCase) }
