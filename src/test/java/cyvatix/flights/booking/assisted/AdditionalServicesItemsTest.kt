/*
 * Lays out a real RecyclerView holding one `AdditionalServicesGroupItem`, then reads the service
 * rows from the nested list it renders. The test checks the price text for each currency, whether
 * the description is shown, and that tapping a switch reports its new checked state through the
 * item's callback.
 */
package cyvatix.flights.booking.assisted

import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import cyvatix.flights.booking.assisted.domain.model.Price
import cyvatix.flights.booking.assisted.services.item.AdditionalServiceItem
import cyvatix.flights.booking.assisted.services.item.AdditionalServicesGroupItem
import cyvatix.flights.booking.assisted.services.model.AdditionalServiceItemModel
import cyvatix.flights.booking.assisted.services.model.AdditionalServiceModel
import cyvatix.flights.booking.assisted.services.model.AdditionalServiceModel.AdditionalServiceTypeModel
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdditionalServicesItemsTest {

    @Test
    fun `a services group shows each service with its price and reports its switch`() {
        // A fixed US locale keeps the currency strings in the assertions stable.
        Locale.setDefault(Locale.US)
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val toggles = mutableListOf<Boolean>()
        val items = listOf(
            AdditionalServiceModel("1", AdditionalServiceTypeModel.ONLINE_CHECK_IN, "Online check-in", null, Price("EUR", 12.5)),
            AdditionalServiceModel("2", AdditionalServiceTypeModel.SMS_FOR_RELATIVES, "SMS for relatives", "They get an SMS", Price("USD", 3.0)),
        ).map { service -> AdditionalServiceItem(AdditionalServiceItemModel(service, isChecked = false)) { toggles += it } }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = GroupAdapter<GroupieViewHolder>().apply { add(AdditionalServicesGroupItem(items)) }
            // The exact measure and layout passes make the RecyclerView create and place its child
            // views. Without them `getChildAt` would find no rows.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // The group item renders as a nested RecyclerView at position 0, and its children are the
        // service rows.
        val group = list.getChildAt(0) as RecyclerView
        val rows = (0 until group.childCount).map(group::getChildAt)

        assertEquals(
            listOf("€12.50" to View.GONE, "$3" to View.VISIBLE),
            rows.map { it.findViewById<TextView>(R.id.priceView).text.toString() to it.findViewById<View>(R.id.descriptionView).visibility },
        )
        // The switch starts off, so one click reports true.
        rows[1].findViewById<SwitchCompat>(R.id.toggleSwitch).performClick()
        assertEquals(listOf(true), toggles)
    }
}
