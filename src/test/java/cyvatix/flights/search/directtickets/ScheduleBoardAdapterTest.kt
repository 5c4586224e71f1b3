/*
 * Creates and binds every row of a ScheduleBoardAdapter directly, without a RecyclerView. A row
 * with both times shows them as given. A null departure time should hide its view as INVISIBLE,
 * which keeps its space, while a null return time should make its view GONE.
 */
package cyvatix.flights.search.directtickets

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cyvatix.flights.search.directtickets.DirectTicketsViewModel.ItemViewModel.ScheduleViewModel
import cyvatix.flights.search.directtickets.adapters.ScheduleBoardAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.base.R

@RunWith(RobolectricTestRunner::class)
class ScheduleBoardAdapterTest {

    @Test
    fun `a missing departure time keeps its place and a missing return time gives it up`() {
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val adapter = ScheduleBoardAdapter(listOf(ScheduleViewModel("08:15", "19:40"), ScheduleViewModel(null, null)))

        // Each holder is created with the adapter's own view type for its position, then bound by
        // hand, as a RecyclerView would do.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }
        }
        fun row(index: Int, id: Int) = rows[index].itemView.findViewById<TextView>(id)

        assertEquals("08:15", row(0, R.id.departureTime).text.toString())
        assertEquals("19:40", row(0, R.id.returnTime).text.toString())
        assertEquals(View.INVISIBLE, row(1, R.id.departureTime).visibility)
        assertEquals(View.GONE, row(1, R.id.returnTime).visibility)
    }
}
