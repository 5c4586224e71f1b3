package cyvatix.common.navigation

import javax.inject.Inject

/** Keeps an activity's [Navigator] under a key while the activity is recreated. */
class NavigatorHolder @Inject constructor() {

    private val navigators = HashMap<String, Navigator>()

    fun push(navigator: Navigator, key: String) {
        navigators[key] = navigator
    }

    /** Takes the navigator kept under [key] out of the holder, or null when there is none. */
    fun pop(key: String): Navigator? = navigators.remove(key)
}
