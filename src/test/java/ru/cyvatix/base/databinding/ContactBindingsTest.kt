/*
 * Inflates two <merge> contact bindings into FrameLayout parents and checks that each parent
 * becomes the root and receives the expected number of children: 2 and 3.
 */
package ru.cyvatix.base.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.base.R

@RunWith(RobolectricTestRunner::class)
class ContactBindingsTest {

    /**
     * Wrapped in AppTheme so that theme attributes the layouts use resolve during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun `contact bindings inflate their text inputs into the parent`() {
        val contact = FrameLayout(context)
        assertSame(contact, ContactViewLayoutBinding.inflate(inflater, contact).root)
        assertEquals(2, contact.childCount)

        val settings = FrameLayout(context)
        assertSame(settings, ViewSettingsContactContentBinding.inflate(inflater, settings).root)
        assertEquals(3, settings.childCount)
    }
}
