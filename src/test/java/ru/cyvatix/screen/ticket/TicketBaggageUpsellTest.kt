/*
 * Binds TicketBaggageUpsellDelegate rows through a ListDelegationAdapter. For each pair of baggage
 * and upsell state it checks the baggage text, the add-baggage switch and which listener a tap
 * reaches. Clicks are logged in order, in one list per test instance. The second test rebinds the
 * same holder to show that binding resets the row's views and click handling instead of keeping
 * the previous state.
 */
package ru.cyvatix.screen.ticket

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketBaggageUpsellItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketBaggageUpsellItem.BaggageState
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketBaggageUpsellItem.UpsellState
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketItem
import ru.cyvatix.screen.ticket.presentation.adapter.delegate.TicketBaggageUpsellDelegate

@RunWith(RobolectricTestRunner::class)
class TicketBaggageUpsellTest {

    /**
     * Each listener call appends its name, so the list shows both which listeners ran and in what
     * order.
     */
    private val clicks = mutableListOf<String>()
    private val adapter = ListDelegationAdapter<List<TicketItem>>(
        TicketBaggageUpsellDelegate(object : TicketBaggageUpsellDelegate.Listener {
            override fun onBaggageUpsellSwitcherClicked() { clicks += "switch" }
            override fun onBaggageUpsellInfoClicked() { clicks += "info" }
        })
    )
    /**
     * The themed parent lets the row's layout inflate with the app's theme.
     */
    private val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /**
     * With no holder, a new one is created for the item's view type. With one, it is rebound in
     * place, as RecyclerView does when it reuses a row.
     */
    private fun bind(holder: RecyclerView.ViewHolder?, item: TicketBaggageUpsellItem): RecyclerView.ViewHolder {
        adapter.items = listOf(item)
        val h = holder ?: adapter.createViewHolder(parent, adapter.getItemViewType(0))
        adapter.bindViewHolder(h, 0)
        return h
    }

    @Test
    fun `included baggage with an upsell shows the price on the switch and the container asks to switch`() {
        // Baggage is included, and an upsell with its price text is offered but not yet added.
        val view = bind(null, TicketBaggageUpsellItem(BaggageState.Included("1 bag, 23 kg"), UpsellState.Available.NotAdded("1 500 ₽"))).itemView

        assertEquals("1 bag, 23 kg", view.findViewById<TextView>(R.id.baggageValue).text.toString())
        // Included baggage shows no info icon.
        assertEquals(View.GONE, view.findViewById<View>(R.id.baggageInfoIcon).visibility)
        val switch = view.findViewById<SwitchCompat>(R.id.addBaggageSwitch)
        // The upsell price is added to the switch label.
        assertEquals("Add baggage 1 500 ₽", switch.text.toString())
        assertFalse(switch.isChecked)
        // A tap on the container reaches the switch listener, not the info one.
        view.findViewById<View>(R.id.addBaggageContainer).performClick()
        assertEquals(listOf("switch"), clicks)
    }

    @Test
    fun `without an upsell the row opens the baggage info, and a rebind with an upsell clears that`() {
        val holder = bind(null, TicketBaggageUpsellItem(BaggageState.NotIncluded, UpsellState.NotAvailable))
        val view = holder.itemView

        // With no upsell, the add-baggage group is hidden and the info icon is shown.
        assertEquals(View.GONE, view.findViewById<View>(R.id.addBaggageGroup).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.baggageInfoIcon).visibility)
        assertEquals("Baggage not included and cannot be added", view.findViewById<TextView>(R.id.baggageValue).text.toString())
        // A tap anywhere on the row opens the baggage info.
        view.performClick()
        assertEquals(listOf("info"), clicks)

        // Rebinding the same holder with an added upsell checks the switch and changes the baggage
        // text.
        bind(holder, TicketBaggageUpsellItem(BaggageState.NotIncluded, UpsellState.Available.Added))
        assertTrue(view.findViewById<SwitchCompat>(R.id.addBaggageSwitch).isChecked)
        assertEquals("Baggage not included", view.findViewById<TextView>(R.id.baggageValue).text.toString())
        // performClick returns false when no click listener is set, so the rebind removed the
        // row's info listener and the clicks list stays as it was.
        assertFalse(view.performClick())
        assertEquals(listOf("info"), clicks)
    }
}
