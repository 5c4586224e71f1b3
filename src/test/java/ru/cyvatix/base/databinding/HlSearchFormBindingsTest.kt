/*
 * Checks two things about the hotel search form bindings. The form container measures no wider
 * than the wide-screen width on a wider screen. The destination row's bind reports the view that
 * is missing.
 */
package ru.cyvatix.base.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.base.R

@RunWith(RobolectricTestRunner::class)
class HlSearchFormBindingsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)

    @Test
    fun `the search form keeps its width limit on a wide screen`() {
        val root = HlFragmentSearchFormBinding.inflate(inflater).root
        // The limit is read in pixels, so the measure specs below are in the same units.
        val maxWidth = context.resources.getDimensionPixelSize(R.dimen.hl_wide_screen_content_width)
        // The root is given exactly 300 px more width than the limit and 800 px of height.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(maxWidth + 300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        )
        // The container must stop at the limit rather than fill the wider root.
        assertEquals(maxWidth, root.findViewById<View>(R.id.searchFormContainer).measuredWidth)
    }

    @Test
    fun `the destination row binds, and names the first view it misses`() {
        val root = HlSearchFormDestinationBinding.inflate(inflater).root
        assertTrue(root is ConstraintLayout)

        (root as ViewGroup).removeView(root.findViewById(R.id.locationProgress))
        val error = runCatching { HlSearchFormDestinationBinding.bind(root) }.exceptionOrNull()
        assertTrue(error is NullPointerException)
        assertTrue(error!!.message!!.endsWith("id/locationProgress"))
    }
}
