/*
 * Lays out the services screen's list in a real RecyclerView and checks how the services are
 * grouped and which price rows show. Four services are wrapped in AdditionalServiceItems and
 * passed, together with a header, a PriceGroupItem built from the data's prices and a proceed
 * button, to ServicesGroupAdapter. The RecyclerView is measured and laid out at a fixed size so
 * that every row has a view holder. The test then reads the titles inside each group's nested list
 * and the visible price texts.
 */
package cyvatix.flights.booking.assisted.services

import android.view.ContextThemeWrapper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.domain.model.Price
import cyvatix.flights.booking.assisted.prices.item.PriceGroupItem
import cyvatix.flights.booking.assisted.services.adapter.ServicesGroupAdapter
import cyvatix.flights.booking.assisted.services.item.AdditionalServiceItem
import cyvatix.flights.booking.assisted.services.item.AdditionalServicesHeaderItem
import cyvatix.flights.booking.assisted.services.item.ProceedButtonItem
import cyvatix.flights.booking.assisted.services.model.AdditionalServiceItemModel
import cyvatix.flights.booking.assisted.services.model.AdditionalServiceModel
import cyvatix.flights.booking.assisted.services.model.AdditionalServiceModel.AdditionalServiceTypeModel
import cyvatix.flights.booking.assisted.services.model.ServicesDataModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** The services screen's list: services grouped by tint, then the prices, then the proceed button. */
@RunWith(RobolectricTestRunner::class)
class ServicesGroupAdapterTest {

    @Test
    fun `services of one tint share a group in first-seen order, and the prices show only the booked parts`() {
        // A fixed US locale makes prices format as "$420"; the setting is process-wide.
        Locale.setDefault(Locale.US)
        // Only the two checked services are counted: 150 + 100 = 250 gives "Services: $250", and
        // the unchecked 300 and 500 are ignored. The null insurance and baggage totals leave those
        // rows hidden.
        val data = ServicesDataModel(
            additionalServiceItemModels = listOf(
                service("sms", AdditionalServiceTypeModel.SMS_FOR_RELATIVES, 150.0, checked = true),
                service("checkin", AdditionalServiceTypeModel.ONLINE_CHECK_IN, 300.0, checked = false),
                service("ticket", AdditionalServiceTypeModel.NOTICE_SMS_ABOUT_TICKET, 100.0, checked = true),
                service("refund", AdditionalServiceTypeModel.WARRANTY_RETURN_TICKET, 500.0, checked = false),
            ),
            totalTicketsPrice = Price("USD", 420.0),
            totalInsurancesPrice = null,
            totalAdditionalBaggagePrice = null,
        )
        // The click callbacks do nothing; only rendering is checked.
        val items = data.additionalServiceItemModels.map { AdditionalServiceItem(it) {} }
        val adapter = ServicesGroupAdapter(AdditionalServicesHeaderItem(), items, PriceGroupItem(data.prices), ProceedButtonItem {})
        val recyclerView = RecyclerView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), ru.cyvatix.base.R.style.AppTheme)).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // An exact 1080 by 10000 size is tall enough for all six rows to be laid out. With a
            // shorter list, findViewHolderForAdapterPosition could return null for the lower rows,
            // and the !! calls below would fail.
            measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 10000)
        }

        // header, the blue group (sms, ticket), the pink one, the purple one, prices, proceed
        assertEquals(6, adapter.itemCount)
        // Positions 1 to 3 are the groups. Each holds a nested RecyclerView, whose rows are read
        // for their titles.
        val groups = (1..3).map { position ->
            val nested = recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView)
            (0 until nested.adapter!!.itemCount).map { nested.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.titleView).text.toString() }
        }
        // sms and ticket share the first group while checkin and refund each get their own, with
        // groups ordered by where each first appears in the input list.
        assertEquals(listOf(listOf("sms", "ticket"), listOf("checkin"), listOf("refund")), groups)
        val prices = recyclerView.findViewHolderForAdapterPosition(4)!!.itemView
        // Only visible rows are kept, so the hidden insurance and baggage rows drop out and the
        // order follows the id list.
        assertEquals(
            listOf("Tickets: \$420", "Services: \$250"),
            listOf(R.id.ticketsPriceView, R.id.insurancesPriceView, R.id.servicesPriceView, R.id.baggagePriceView)
                .map { prices.findViewById<TextView>(it) }
                .filter { it.visibility == View.VISIBLE }
                .map { it.text.toString() },
        )
        // The !! fails the test unless position 5 holds a view with the proceed button.
        recyclerView.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.proceedButton)!!
    }

    /**
     * The title is passed in two positions of AdditionalServiceModel, and each service is priced
     * in USD.
     */
    private fun service(title: String, type: AdditionalServiceTypeModel, price: Double, checked: Boolean) =
        AdditionalServiceItemModel(AdditionalServiceModel(title, type, title, null, Price("USD", price)), checked)
}
