/*
 * Binds two FlagItems in a Groupie GroupAdapter inside a laid-out RecyclerView, then checks what
 * each row shows and which clicks reach the adapter's item click listener. The listener gets the
 * item and the clicked view, so recording the view id tells a container click from a delete click.
 */
package cyvatix.common.flagr.settings.presentation.flags.item

import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import cyvatix.common.flagr.settings.R
import cyvatix.common.flagr.settings.domain.entity.Flag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FlagItemTest {

    @Test
    fun `a flag row shows key, variant and attachment, and its container and delete button report the item`() {
        val context = RuntimeEnvironment.getApplication()
        // linkedMapOf keeps insertion order, which fixes the attachment text's line order as a,
        // then b.
        val withAttachment = FlagItem(Flag("new_search", "on", linkedMapOf("a" to "1", "b" to "2")))
        // This flag has an empty attachment, the case checked below where the attachment group is
        // not visible.
        val plain = FlagItem(Flag("hotels_map", "off", emptyMap()))
        val clicks = mutableListOf<Pair<Item<*>, Int>>()
        val adapter = GroupAdapter<GroupieViewHolder>().apply {
            addAll(listOf(withAttachment, plain))
            setOnItemClickListener { item, view -> clicks += item to view.id }
        }
        val recycler = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // Measuring and laying out creates both rows as children 0 and 1.
            measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
            layout(0, 0, 480, 800)
        }
        val first = recycler.getChildAt(0)
        val second = recycler.getChildAt(1)

        assertEquals("new_search", first.findViewById<TextView>(R.id.flagKey).text.toString())
        assertEquals("on", first.findViewById<TextView>(R.id.variantKey).text.toString())
        // Each entry becomes "key → value" on its own line, in map order.
        assertEquals("a → 1\nb → 2", first.findViewById<TextView>(R.id.attachment).text.toString())
        assertTrue(first.findViewById<View>(R.id.attachmentGroup).visibility == View.VISIBLE)
        assertEquals("hotels_map", second.findViewById<TextView>(R.id.flagKey).text.toString())
        assertFalse(second.findViewById<View>(R.id.attachmentGroup).visibility == View.VISIBLE)

        first.findViewById<View>(R.id.container).performClick()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        first.findViewById<View>(R.id.deleteButton).performClick()
        // The row's root view has no click listener, so performClick returns false and nothing is
        // recorded.
        assertFalse(first.performClick())

        // Both recorded clicks name the first item, once per view id. The second item was never
        // clicked.
        assertEquals(listOf<Pair<Item<*>, Int>>(withAttachment to R.id.container, withAttachment to R.id.deleteButton), clicks)
    }
}
