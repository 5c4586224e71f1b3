/*
 * Lists the user actions on the flags settings screen. Actions about one flag carry that Flag, and
 * the other actions are singletons.
 */
package cyvatix.common.flagr.settings.presentation.flags

import cyvatix.common.flagr.settings.domain.entity.Flag

sealed class FlagrSettingsAction {
    object AddFlagButtonClicked : FlagrSettingsAction()
    data class RemoveFlagButtonClicked(val flag: Flag) : FlagrSettingsAction()
    data class FlagContainerClicked(val flag: Flag) : FlagrSettingsAction()
    object ClearFlagsButtonClicked : FlagrSettingsAction()
}
