/*
 * Checks that DialogListAdapter renders each given string as a row, with the text in
 * android.R.id.text1. It also checks that tapping a row reports that row's adapter position to the
 * ItemClickListener.
 */
package cyvatix.common.devsettings.dialogs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DialogListAdapterTest {

    @Test
    fun `each string is a row and a tap on a row gives its position`() {
        val clicks = mutableListOf<Int>()
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = DialogListAdapter(listOf("Search host", "Flags"), object : DialogListAdapter.ItemClickListener {
                override fun onItemClick(position: Int) { clicks += position }
            })
            // A RecyclerView creates no child views until it is measured and laid out. 600 by 800
            // pixels leaves room for both rows, so childCount is 2.
            measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 600, 800)
        }
        assertEquals(listOf("Search host", "Flags"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(android.R.id.text1).text.toString() })
        // Tapping the second row reports position 1, since positions count from zero.
        list.getChildAt(1).performClick()
        assertEquals(listOf(1), clicks)
    }
}
