/*
 * Events that AppRouter republishes; it emits OverlayClosed itself each time closing an overlay
 * actually closed one.
 */
package cyvatix.common.navigation

import androidx.fragment.app.Fragment

sealed class NavigationEvent {

    object OverlayClosed : NavigationEvent()
}

data class SwitchTabEvent(val tab: Tab) : NavigationEvent()

data class OpenScreenEvent(val screen: Class<out Fragment>, val tab: Tab) : NavigationEvent()

data class CloseScreenEvent(
    val from: Class<out Fragment>,
    val to: Class<out Fragment>,
    val tab: Tab
) : NavigationEvent()
