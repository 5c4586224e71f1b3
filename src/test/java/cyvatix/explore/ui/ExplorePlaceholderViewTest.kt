/*
 * Checks that `ExplorePlaceholderView` shows only the texts its attributes supply. `shownTexts`
 * reads the direct children in order and keeps the text of each visible TextView.
 */
package cyvatix.explore.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cyvatix.explore.ui.databinding.LayoutExplorePlaceholderBinding
import cyvatix.explore.ui.placeholder.ExplorePlaceholderView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExplorePlaceholderViewTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), ru.cyvatix.base.R.style.AppTheme)

    private fun ExplorePlaceholderView.shownTexts() = (0 until childCount).map { getChildAt(it) }
        .filter { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }

    @Test
    fun `the placeholder shows the parts its attributes give`() {
        // Robolectric builds an attribute set that carries only a title and a button text.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.titleText, "No connection")
            .addAttribute(R.attr.buttonText, "Retry")
            .build()

        assertEquals(listOf("No connection", "Retry"), ExplorePlaceholderView(context, attrs).shownTexts())
        // The binding's root, inflated with no attributes, is expected to show no text at all.
        assertEquals(emptyList<String>(), LayoutExplorePlaceholderBinding.inflate(LayoutInflater.from(context)).root.shownTexts())
    }
}
