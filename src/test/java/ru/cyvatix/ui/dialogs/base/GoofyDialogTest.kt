/*
 * Checks GoofyDialog shown through the activity's dialog delegate and through the view extensions.
 * A button tap should emit one DialogResult carrying the action with its data, tag or extra
 * bundle. The tests also cover the default layout when a message or a button text is missing.
 * Results are collected from subscriptions made before the dialog is shown, so the emitted result
 * is not missed.
 */
package ru.cyvatix.ui.dialogs.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.base.R
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.utils.extentions.observeGoofyDialogResult
import ru.cyvatix.utils.extentions.showGoofyDialog

@RunWith(RobolectricTestRunner::class)
class GoofyDialogTest {

    @Test
    fun `a dialog shown through the activity reports its button with its data and closes`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val results = mutableListOf<GoofyDialog.DialogResult>()
        // The companion's observeResult is subscribed before the dialog is shown.
        GoofyDialog.observeResult().subscribe { results += it }

        val dialog = GoofyDialog.create("Remove passenger?", positiveText = "Remove", data = "passenger-2")
        // The dialog delegate shows it; the looper must idle before it counts as visible.
        activity.dialogDelegate.createDialog(dialog)
        ShadowLooper.idleMainLooper()
        assertTrue(activity.dialogDelegate.isDialogVisible())

        val view = dialog.rootView
        assertEquals("Remove passenger?", view.findViewById<TextView>(R.id.tvTitle).text.toString())
        // No message: its view stays hidden; no negative text: the button reads "Close".
        assertEquals(View.GONE, view.findViewById<View>(R.id.tvMessage).visibility)
        assertEquals("Close", view.findViewById<TextView>(R.id.btnNegative).text.toString())

        view.findViewById<View>(R.id.btnPositive).performClick()
        ShadowLooper.idleMainLooper()

        // Exactly one result is expected; the data passed to create comes back on the positive
        // action.
        val action = results.single().action
        assertTrue(action is GoofyDialog.DialogAction.POSITIVE)
        assertEquals("passenger-2", action.data)
        assertFalse(activity.dialogDelegate.isDialogVisible())
    }

    @Test
    fun `a dialog shown from a view reports a negative answer with its tag and extra`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = activity.findViewById<View>(R.id.content_frame)
        val results = mutableListOf<GoofyDialog.DialogResult>()
        // The view-level observer receives results for dialogs shown from that view.
        view.observeGoofyDialogResult().subscribe { results += it }

        // The first argument becomes the fragment tag, which is how the dialog is found below and
        // how the result is tagged.
        view.showGoofyDialog("clear_history", "Clear history?", extra = Bundle().apply { putInt("count", 3) })
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("clear_history") as GoofyDialog
        // No positive text: only the negative button is shown.
        assertEquals(View.GONE, dialog.rootView.findViewById<View>(R.id.btnPositive).visibility)
        // Clicking is enough; the result is read without idling the looper.
        dialog.rootView.findViewById<View>(R.id.btnNegative).performClick()

        val result = results.single()
        assertEquals("clear_history", result.tag)
        assertTrue(result.action is GoofyDialog.DialogAction.NEGATIVE)
        // The extra bundle comes back unchanged as the action's parcel.
        assertEquals(3, (result.action.parcel as Bundle).getInt("count"))
    }
}
