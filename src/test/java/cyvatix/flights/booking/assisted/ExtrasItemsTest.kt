/*
 * Renders the insurance and proceed list items under Robolectric and checks their real bound
 * views. A helper inflates an item's layout, creates the item's view holder and binds it at
 * position 0, so each check reads what bind actually set.
 */
package cyvatix.flights.booking.assisted

import android.text.Spanned
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.InsuranceDetails
import cyvatix.flights.booking.assisted.insurance.item.InsuranceDetailsItem
import cyvatix.flights.booking.assisted.insurance.item.InsuranceHeaderItem
import cyvatix.flights.booking.assisted.services.item.ProceedButtonItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExtrasItemsTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun bound(item: Item): GroupieViewHolder {
        // Passing a FrameLayout parent with attachToRoot false lets the layout params resolve
        // while the view stays detached.
        val view = LayoutInflater.from(context).inflate(item.layout, FrameLayout(context), false)
        return item.createViewHolder(view).also { item.bind(it, 0) }
    }

    @Test
    fun `insurance rows show what is covered, whether insurance is chosen, and proceed`() {
        val details = bound(InsuranceDetailsItem(InsuranceDetails("Covers", listOf("Illness", "Visa refusal")))).root
        // The covered items are joined with newlines into one Spanned with one BulletSpan per
        // entry, so two entries give two spans.
        val value = details.findViewById<TextView>(R.id.valueView).text as Spanned
        assertEquals("Illness\nVisa refusal", value.toString())
        assertEquals(2, value.getSpans(0, value.length, BulletSpan::class.java).size)
        // An empty list hides the value view instead of showing blank text.
        val noDetails = bound(InsuranceDetailsItem(InsuranceDetails("Covers", emptyList()))).root
        assertEquals(View.GONE, noDetails.findViewById<View>(R.id.valueView).visibility)

        val header = InsuranceHeaderItem(isInsuranceIncluded = false)
        val holder = bound(header)
        // Changing the flag and binding the same holder again shows that bind reads the item's
        // current value, not the one it was built with.
        header.isInsuranceIncluded = true
        header.bind(holder, 0)
        assertEquals("Insurance is included", holder.root.findViewById<TextView>(R.id.titleView).text.toString())

        var proceeded = 0
        // A count of 1 shows that one click calls the item's lambda exactly once.
        bound(ProceedButtonItem { proceeded++ }).root.findViewById<Button>(R.id.proceedButton).performClick()
        assertEquals(1, proceeded)
    }
}
