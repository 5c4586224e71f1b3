/*
 * Checks that one insurance row, bound through a Groupie adapter into a real inflated view, shows
 * its data and reports the switch state. The data goes from an InsuranceModel into an unchecked
 * InsuranceItemModel, then into an InsuranceItem that is added to a GroupAdapter. The adapter
 * creates a view holder under a themed parent and binds it, as a RecyclerView would. The test then
 * reads the bound views and clicks the switch.
 */
package cyvatix.flights.booking.assisted.insurance.item

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures
import cyvatix.flights.booking.assisted.domain.model.Price
import cyvatix.flights.booking.assisted.insurance.model.InsuranceItemModel
import cyvatix.flights.booking.assisted.insurance.model.InsuranceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.base.R

@RunWith(RobolectricTestRunner::class)
class InsuranceItemTest {

    @Test
    fun bindsTheInsuranceAndReportsTheSwitch() {
        // Records each boolean the item passes to its third callback, so the test can check both
        // how many reports there were and their values.
        val checks = mutableListOf<Boolean>()
        val insurance = InsuranceModel(
            id = "accident",
            type = AdditionalFeatures.InsuranceType.ACCIDENT,
            category = AdditionalFeatures.AdditionalFeatureCategory.DEFAULT,
            iconType = null,
            icon = R.drawable.ic_payment_system_visa,
            infoLink = null,
            details = listOf(AdditionalFeatures.InsuranceDetails("Cover", listOf("Medical costs"))),
            price = Price("EUR", 12.0),
            incompatibleInsuranceIds = emptyList(),
            notInsurance = false,
        )
        // The second callback does nothing here; only the third is observed.
        val item = InsuranceItem(InsuranceItemModel(insurance, isChecked = false), {}, { checks += it })
        val adapter = GroupAdapter<GroupieViewHolder>().apply { add(item) }
        // The ContextThemeWrapper gives the inflated item layout the app theme, which the plain
        // application context does not carry.
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // The view holder is created and then bound at position 0, in the same order a
        // RecyclerView uses; binding is the step that fills the views from the model.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val view = holder.itemView

        // No info link: the link is hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.infoLinkView).visibility)
        // Only "12" is checked, so the assertion holds whatever currency sign or decimal format
        // the item uses for 12.0 EUR.
        assertTrue(view.findViewById<TextView>(R.id.priceView).text.contains("12"))

        // The item starts unchecked, so one click turns the switch on and exactly one true should
        // be reported.
        view.findViewById<SwitchCompat>(R.id.toggleSwitch).performClick()
        assertEquals(listOf(true), checks)
    }
}
