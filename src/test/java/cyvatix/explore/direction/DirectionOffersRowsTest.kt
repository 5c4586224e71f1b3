/*
 * Checks under Robolectric with English resources that the offers filter row and the month header
 * row render the right texts and states. Each item is inflated with its own layout and bound by
 * `bound`, and `text` finds a TextView in the bound view. The filter test also passes a click
 * listener that records the id of each tapped view, so it can see which view the row reports.
 */
package cyvatix.explore.direction

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.view.ContextThemeWrapper
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import cyvatix.explore.direction.offers.R
import cyvatix.explore.direction.offers.view.model.DirectionOffersFilterItem
import cyvatix.explore.direction.offers.view.model.DirectionOffersHeaderItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Month

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class DirectionOffersRowsTest {

    /**
     * Wraps the application in the app theme so that layouts that resolve theme attributes can
     * inflate.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), ru.cyvatix.base.R.style.AppTheme)

    private fun <T : com.xwray.groupie.kotlinandroidextensions.Item> T.bound(
        clicks: OnItemClickListener? = null
    ): GroupieViewHolder {
        // Inflates against a throwaway FrameLayout with attach set to false, so the row gets
        // layout params from a parent but is never added to it.
        val holder = createViewHolder(LayoutInflater.from(context).inflate(layout, FrameLayout(context), false))
        // Binds at position 0 with no payloads and passes `clicks` through, so chip taps reach the
        // listener given by the test.
        bind(holder, 0, mutableListOf<Any>(), clicks, null)
        return holder
    }

    private fun GroupieViewHolder.text(id: Int) = itemView.findViewById<TextView>(id)

    @Test
    fun `the filter row names the first two days and the layover choice, and passes chip taps on`() {
        val taps = mutableListOf<Int>()
        // Three days are selected, yet the label is expected to name only the first two and then
        // add "and more".
        val holder = DirectionOffersFilterItem(listOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY, DayOfWeek.SUNDAY), isDirect = true, isConvenient = true)
            .bound(OnItemClickListener { _: Item<*>, view: View -> taps += view.id })

        assertEquals("Mon, Fri and more", holder.text(R.id.departureDayOfWeekTextView).text.toString())
        assertEquals("Direct and convenient", holder.text(R.id.layoverTextView).text.toString())
        // The tap is recorded as `layoverTextView`, so the id the item exposes as
        // layover-clickable must resolve to that view.
        holder.text(DirectionOffersFilterItem.LAYOVER_FILTER_CLICKABLE_VIEW_ID).performClick()
        assertEquals(listOf(R.id.layoverTextView), taps)

        // With no days selected the day chip is not activated, and with only the convenient flag
        // set the layover chip reads "Convenient layovers" and is activated.
        val empty = DirectionOffersFilterItem(emptyList(), isDirect = false, isConvenient = true).bound()
        assertFalse(empty.text(R.id.departureDayOfWeekTextView).isActivated)
        assertEquals("Convenient layovers", empty.text(R.id.layoverTextView).text.toString())
        assertTrue(empty.text(R.id.layoverTextView).isActivated)
    }

    @Test
    fun `a month header shows the month, one without a month all variants`() {
        assertEquals("March", DirectionOffersHeaderItem(Month.MARCH).bound().text(R.id.monthNameView).text.toString())
        // A null month falls back to the "All variants" title.
        assertEquals("All variants", DirectionOffersHeaderItem(null).bound().text(R.id.monthNameView).text.toString())
    }
}
