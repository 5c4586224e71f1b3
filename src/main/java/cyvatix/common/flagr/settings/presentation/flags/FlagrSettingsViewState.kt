/*
 * Holds the flags list and whether to show the clear button and the placeholder.
 */
package cyvatix.common.flagr.settings.presentation.flags

import cyvatix.common.flagr.settings.domain.entity.Flag

data class FlagrSettingsViewState(
    val flags: List<Flag>,
    val showClearButton: Boolean,
    val showPlaceholder: Boolean,
)
