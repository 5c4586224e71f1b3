/*
 * Inflates shimmer placeholder and waiting-suggestion bindings with an unthemed inflater and
 * checks that the custom views in their layouts have the expected classes.
 */
package ru.cyvatix.base.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import cyvatix.common.ui.widget.iconizedbutton.IconizedButton
import cyvatix.common.ui.widget.shimmer.ShimmerLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.base.R

@RunWith(RobolectricTestRunner::class)
class WidgetBindingsTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun `placeholder bindings inflate their shimmer layouts`() {
        val city = ItemCityOfferPlaceholderBinding.inflate(inflater)
        assertTrue(city.root is ConstraintLayout)
        // The price shimmer is looked up by id inside the city placeholder's root.
        assertTrue(city.root.findViewById<View>(R.id.shimmerPrice) is ShimmerLayout)

        val result = ItemResultPlaceholderBinding.inflate(inflater)
        assertTrue(result.root.findViewById<View>(R.id.shimmerLayout) is ShimmerLayout)
        // The binding's field must be the view with the same id.
        assertEquals(R.id.priceShimmerView, result.priceShimmerView.id)
    }

    @Test
    fun `waiting suggestion bindings inflate an iconized button with its icon and text views`() {
        val priceChart = ViewWaitingSuggestionPricechartBinding.inflate(inflater)
        val subscriptions = ViewWaitingSuggestionSubscriptionsBinding.inflate(inflater)
        assertTrue(priceChart.root is CardView)

        // The button is found in the subscriptions layout. Its icon and text views are then found
        // inside the button itself, so IconizedButton supplies those children.
        val button = subscriptions.root.findViewById<IconizedButton>(R.id.btnSuggestionSubscribe)
        assertTrue(button.findViewById<View>(R.id.ivIcon) is ImageView)
        assertTrue(button.findViewById<View>(R.id.tvText) is TextView)
        assertTrue(priceChart.root.findViewById<View>(R.id.btnPriceChartSuggestion) is IconizedButton)
    }
}
