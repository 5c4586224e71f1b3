/*
 * Requires implementations to show a profile from a nullable string. The companion object is
 * empty.
 */
package ru.cyvatix.ui.launch

interface AbstractProfileRouter {
    fun showProfile(profile: String?)

    companion object
}
