/*
 * Checks that an adapter built on ViewStatePagerAdapter gives back what the user typed. A page
 * destroyed and instantiated again keeps its EditText's text, and a page never touched stays
 * empty. The kept state also passes through saveState and restoreState into a fresh adapter. Each
 * page is a FrameLayout with one EditText under a fixed id, so Android's view state, saved by view
 * id, can find that field again.
 */
package ru.cyvatix.ui.views.pageradapter

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A page made anew after the pager destroyed it gets back what the user left in it. */
@RunWith(RobolectricTestRunner::class)
class ViewStatePagerAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    private class Pages : ViewStatePagerAdapter() {
        override fun createView(container: ViewGroup, position: Int): View =
            FrameLayout(container.context).apply {
                addView(EditText(container.context).apply { id = EDIT_ID })
            }

        override fun getCount(): Int = 2
    }

    private fun View.text(): String = findViewById<EditText>(EDIT_ID).text.toString()

    @Test
    fun `a page keeps its state across destroy and instantiate, and across the adapter's save and restore`() {
        val container = FrameLayout(context)
        val adapter = Pages()
        val page = adapter.instantiateItem(container, 1) as View
        page.findViewById<EditText>(EDIT_ID).setText("LED")
        adapter.destroyItem(container, 1, page)
        // The destroyed page must be gone from the container, so the text asserted next comes from
        // what the adapter kept, not from a view left in place.
        assertEquals(0, container.childCount)

        assertEquals("LED", (adapter.instantiateItem(container, 1) as View).text())
        assertEquals("", (adapter.instantiateItem(container, 0) as View).text())

        val restored = Pages().apply { restoreState(adapter.saveState(), javaClass.classLoader) }
        assertEquals("LED", (restored.instantiateItem(FrameLayout(context), 1) as View).text())
    }

    private companion object {
        /**
         * Android saves view state only for views with an id, so without EDIT_ID the text would
         * not survive; 42 only has to be unique within a page.
         */
        const val EDIT_ID = 42
    }
}
