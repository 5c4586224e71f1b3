/*
 * Checks FragmentArgumentNullableDelegate through a fragment property. Reading with no arguments
 * gives null, setting stores the value in the arguments Bundle under the property name, and
 * setting null removes the key instead of storing null.
 */
package cyvatix.common.android

import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentArgumentNullableDelegateTest {

    class TitleFragment : Fragment() {
        var title: String? by FragmentArgumentNullableDelegate()
    }

    @Test
    fun `the property is stored in the arguments under its name and null removes it`() {
        val fragment = TitleFragment()
        // A new fragment has no arguments, yet the read returns null instead of failing.
        assertNull(fragment.title)

        fragment.title = "Moscow"
        assertEquals("Moscow", fragment.requireArguments().getString("title"))
        assertEquals("Moscow", fragment.title)

        fragment.title = null
        assertFalse(fragment.requireArguments().containsKey("title"))
        assertNull(fragment.title)
    }
}
