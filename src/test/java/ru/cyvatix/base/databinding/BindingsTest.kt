/*
 * Inflates generated view bindings under Robolectric and checks three things: the root types, how
 * a <merge> layout uses its parent, and the message bind gives when a required view is missing.
 */
package ru.cyvatix.base.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import cyvatix.flights.search.results.databinding.ResultsSideMenuBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.base.R

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)

    @Test
    fun `bindings inflate their layouts and bind the root of the declared type`() {
        // Each inflate call passes no parent, so the root is the layout's own top-level view, and
        // its class is checked.
        assertTrue(ActivityBrowserBinding.inflate(inflater).root is CoordinatorLayout)
        assertTrue(FragmentSubscriptionConfirmBinding.inflate(inflater).root is ConstraintLayout)
        assertTrue(FragmentBuyissueBinding.inflate(inflater).root is NestedScrollView)
        assertTrue(ViewToolbarSearchBinding.inflate(inflater).root is RelativeLayout)
        assertTrue(NoConnectionViewBinding.inflate(inflater).root is LinearLayout)
        assertTrue(ButtonAllDocumentsBinding.inflate(inflater).root is TextView)
        // The results' side menu: its layout holds every view that its binding and the nested ones require.
        ResultsSideMenuBinding.inflate(inflater)

        // A <merge> layout is inflated into the given parent, which becomes the binding's root.
        val parent = FrameLayout(context)
        assertSame(parent, ViewPassengersBinding.inflate(inflater, parent).root)
        // Inflating the merge layout adds its six top-level views straight into the parent.
        assertEquals(6, parent.childCount)
    }

    @Test
    fun `bind names the first missing view in lookup order`() {
        val root = inflater.inflate(R.layout.fragment_subscription_options, null) as ViewGroup
        // Two required views are removed, but bind stops at the first one it looks up.
        root.removeView(root.findViewById(R.id.switchOnlyDirect))
        root.removeView(root.findViewById(R.id.header))

        val error = runCatching { FragmentSubscriptionOptionsBinding.bind(root) }.exceptionOrNull()

        assertTrue(error is NullPointerException)
        // The error names header, not switchOnlyDirect, so header is looked up first. The message
        // is also passed as the assertion text so a mismatch shows it.
        assertTrue(error!!.message!!, error.message!!.matches(Regex("Missing required view with ID: [\\w.]+:id/header")))
    }
}
