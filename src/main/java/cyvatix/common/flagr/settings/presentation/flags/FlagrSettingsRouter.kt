/*
 * Opens the flag editor as a modal bottom sheet through AppRouter and closes that sheet again. The
 * flag, which may be null, and the onFlagEdited callback go unchanged to FlagEditorFragment's
 * factory.
 */
package cyvatix.common.flagr.settings.presentation.flags

import cyvatix.common.flagr.settings.domain.entity.Flag
import cyvatix.common.flagr.settings.ui.FlagEditorFragment
import cyvatix.common.navigation.AppRouter

class FlagrSettingsRouter(private val appRouter: AppRouter) {

    fun openFlagEditor(flag: Flag?, onFlagEdited: (Flag) -> Unit) {
        appRouter.openModalBottomSheet(
            FlagEditorFragment.Factory.create(
                flag = flag,
                onFlagEdited = onFlagEdited,
            ),
        )
    }

    fun closeFlagEditor() {
        appRouter.closeModalBottomSheet()
    }
}
