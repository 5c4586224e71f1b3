/*
 * Checks that FlagrSettingsRouter opens the flag editor in MainActivity's modal bottom sheet,
 * filled in from the given flag. Saving must pass the edited flag to the callback, and closing
 * must hide the sheet. Idling the main looper after opening and after closing lets the sheet's
 * changes take effect before the checks.
 */
package cyvatix.common.flagr.settings

import android.view.View
import android.widget.EditText
import cyvatix.common.flagr.settings.domain.entity.Flag
import cyvatix.common.flagr.settings.presentation.flags.FlagrSettingsRouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class FlagrSettingsRouterTest {

    @Test
    fun `the editor opens in the bottom sheet with the flag, hands back the edited flag and closes`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val router = FlagrSettingsRouter(activity.appRouter)
        val edited = mutableListOf<Flag>()
        // The callback collects every saved flag, so the assertion after saving also shows it
        // fired exactly once.
        router.openFlagEditor(Flag("new_search", "on", mapOf("limit" to "3"))) { edited += it }
        ShadowLooper.idleMainLooper()
        val sheet = activity.findViewById<View>(ru.cyvatix.base.R.id.modal_bottom_sheet)
        assertEquals(View.VISIBLE, sheet.visibility)

        // The attachment map is shown as key=value text.
        assertEquals("limit=3", activity.findViewById<EditText>(R.id.attachmentInput).text.toString())
        activity.findViewById<EditText>(R.id.variantKeyInput).apply {
            assertEquals("on", text.toString())
            setText("off")
        }
        // Saving builds a flag with the edited variant key and the unchanged key and attachment.
        activity.findViewById<View>(R.id.saveButton).performClick()
        assertEquals(listOf(Flag("new_search", "off", mapOf("limit" to "3"))), edited)

        router.closeFlagEditor()
        ShadowLooper.idleMainLooper()
        // Closing sets the sheet to GONE, so the view reference taken at opening can be checked
        // again.
        assertEquals(View.GONE, sheet.visibility)
    }
}
