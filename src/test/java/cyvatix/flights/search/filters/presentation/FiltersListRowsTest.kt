/*
 * Binds the select-all and overnight rows of the filters list under Robolectric and checks that
 * their views follow the filters they show. Each row is bound through a one-item
 * ListDelegationAdapter with its delegate. The main looper is idled after every change so the
 * rows' updates land before assertions, and the computation scheduler runs in place for the same
 * reason. ShortWords is a minimal filter without params whose on or off state the rows display.
 */
package cyvatix.flights.search.filters.presentation

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import cyvatix.common.filters.base.Filter
import cyvatix.common.filters.base.FilterWithoutParams
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.common.SelectAllItemsDelegate
import cyvatix.flights.search.filters.presentation.overnight.OvernightFilterDelegate
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The select-all and overnight rows of the filters list follow their filters. */
@RunWith(RobolectricTestRunner::class)
class FiltersListRowsTest {

    /** A switchable filter over words: passes the short ones. */
    private class ShortWords(override val state: State = State.AVAILABLE) : FilterWithoutParams<String>() {
        override fun passes(item: String) = item.length < 5
    }

    @Before
    fun setUp() {
        // The rows subscribe on the computation scheduler; run it in place so each change lands before the looper is idled.
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
    }

    /**
     * Resets every RxJava handler so the in-place scheduler does not outlive these tests.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Rows are inflated into this parent under the app's theme.
     */
    private val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), ru.cyvatix.base.R.style.AppTheme))

    /**
     * Creates a holder for the first item's view type, binds it and runs the main looper's pending
     * tasks before returning it.
     */
    private fun bind(delegate: AdapterDelegate<List<FiltersListItem>>, vararg items: FiltersListItem): RecyclerView.ViewHolder {
        val adapter = ListDelegationAdapter<List<FiltersListItem>>(delegate).apply { setItems(items.toList()) }
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        idle()
        return holder
    }

    /**
     * Runs everything queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `select all is checked only while every filter of the group is on, and a click asks for the opposite`() {
        // New filters start off: one toggle each brings all three on, which the checked box
        // confirms.
        val filters = List(3) { ShortWords() }
        val asked = mutableListOf<Boolean>()
        val delegate = SelectAllItemsDelegate(object : SelectAllItemsDelegate.Callback {
            override fun selectAllItemsChecked(checked: Boolean) {
                asked += checked
            }
        })
        val row = bind(delegate, FiltersListItem.SelectAllFiltersItem(SelectableFilters(filters))).itemView
        val checkBox = row.findViewById<AppCompatCheckBox>(R.id.checkBox)

        filters[0].toggle()
        filters[1].toggle()
        idle()
        assertFalse(checkBox.isChecked)
        filters[2].toggle()
        idle()
        assertTrue(checkBox.isChecked)

        // All filters are on, so the click asks for false; the callback only records it, so the
        // filters stay on.
        row.performClick()
        // Turning one filter off unchecks the box, so the next click asks for true.
        filters[1].toggle()
        idle()
        row.performClick()
        assertEquals(listOf(false, true), asked)
    }

    @Test
    fun `the overnight switch follows its filter, is off for an unavailable one and leaves the old filter on rebinding`() {
        val filter = ShortWords()
        val holder = bind(OvernightFilterDelegate(), FiltersListItem.OvernightFilterItem(filter))
        val switch = holder.itemView.findViewById<SwitchCompat>(R.id.filterSwitch)

        // A click on the row, not on the switch, turns the filter on, and the switch follows.
        holder.itemView.performClick()
        idle()
        assertTrue(filter.isEnabled)
        assertTrue(switch.isChecked)

        // The same holder shown for an unavailable filter: disabled, and the first filter no longer reaches it.
        val unavailable = ShortWords(Filter.State.NOT_AVAILABLE)
        // A new adapter rebinds the old holder to an unavailable filter.
        val adapter = ListDelegationAdapter<List<FiltersListItem>>(OvernightFilterDelegate())
            .apply { setItems(listOf(FiltersListItem.OvernightFilterItem(unavailable))) }
        adapter.bindViewHolder(holder, 0)
        idle()
        assertFalse(holder.itemView.isEnabled)
        assertFalse(switch.isEnabled)
        assertFalse(switch.isChecked)
        // Two toggles leave the old filter on again, yet the switch stays off, so after the rebind
        // the row no longer follows the old filter.
        filter.toggle()
        filter.toggle()
        idle()
        assertFalse(switch.isChecked)
    }
}
