/*
 * Runs CopyToClipboardUseCase over ClipboardRepositoryImpl and reads the system clipboard back.
 * The first argument becomes the clip label and the second becomes the text of its first item.
 */
package cyvatix.common.android.clipboard

import android.content.ClipboardManager
import android.content.Context
import cyvatix.common.android.clipboard.data.ClipboardRepositoryImpl
import cyvatix.common.android.clipboard.domain.CopyToClipboardUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClipboardTest {

    @Test
    fun `the copied text lands on the system clipboard under its label`() {
        val app = RuntimeEnvironment.getApplication()
        CopyToClipboardUseCase(ClipboardRepositoryImpl(app))("Device token", "a1b2")

        // The non-null assertion fails the test when nothing was copied.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("Device token", clip.description.label)
        assertEquals("a1b2", clip.getItemAt(0).text)
    }
}
