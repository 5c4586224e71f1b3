package ru.cyvatix.utils

/** A screen that may consume a back press: true when it did. */
interface BackPressable {

    fun onBackPressed(): Boolean
}
