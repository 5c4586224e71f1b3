/*
 * Checks SubscriptionsViewUtils' setters on plain text views: the dates line for a flexible
 * subscription, the dates line for fixed route dates, and a card's price block. The same views are
 * reused between calls, so each call must set every text and visibility itself rather than rely on
 * an earlier call.
 */
package ru.cyvatix.screen.subscriptionsall.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.screen.subscriptions.view.PriceDiffTextView
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.view.adapter.SubscriptionsViewUtils
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel
import ru.cyvatix.utils.PriceUtil

/** A subscription card's dates and price texts. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsViewUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * A flexible subscription from MOW to AYT with the given months and one-way flag. As the first
     * assertion shows, 5 and 7 are the stay range in days.
     */
    private fun flexible(months: String?, oneWay: Boolean) = FlexibleSubscriptionDatabaseModel(
        "f", "MOW", "city", "AYT", "airport", months, 5, 7, oneWay, 0, "2030-01-01T00:00:00+03:00", "2026-12-01T10:00:00",
    )

    @Test
    fun `dates of a flexible subscription's months and stay, or any time one way, and a route's dates with passengers`() {
        val view = AppCompatTextView(context)

        // A round trip adds the stay range after the months.
        SubscriptionsViewUtils.setupDatesFlex(view, flexible("March, April", oneWay = false))
        assertEquals("March, April • 5–7 days, 1 passenger", view.text.toString())

        // With no months and one way, the line reads Any time and has no stay part.
        SubscriptionsViewUtils.setupDatesFlex(view, flexible(null, oneWay = true))
        assertEquals("Any time, 1 passenger", view.text.toString())

        // ISO dates become day and short month joined by a dash, and the passenger count comes
        // from the last argument, here 2.
        SubscriptionsViewUtils.setupDates(view, listOf("2030-05-01", "2030-05-10"), 2)
        assertEquals("1 May – 10 May, 2 passengers", view.text.toString())
    }

    @Test
    fun `a price unknown while searching shows the search and progress, a known one its change`() {
        val price = AppCompatTextView(context)
        val unknown = AppCompatTextView(context)
        val diff = PriceDiffTextView(context)
        val progress = View(context)

        // At price 0 while Updating, the price and change are hidden and the search text and
        // progress are shown.
        SubscriptionsViewUtils.setupPrice(price, unknown, diff, 0, 0, 1, progress, SubscriptionStatus.Updating)
        assertEquals("Looking for prices…", unknown.text.toString())
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE), listOf(price, unknown, progress, diff).map { it.visibility })

        // A nonzero price shows with its change even under UnknownPrice status. The 1 after the
        // change is the same argument given to formatPriceWithCurrency.
        SubscriptionsViewUtils.setupPrice(price, unknown, diff, 4200, -300, 1, progress, SubscriptionStatus.UnknownPrice)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE), listOf(price, unknown, progress, diff).map { it.visibility })
        assertEquals(PriceUtil.formatPriceWithCurrency(4200, 1), price.text.toString())
        // A negative change is written with a minus sign followed by the formatted amount without
        // its sign.
        assertEquals("−" + PriceUtil.formatPriceWithCurrency(300, 1), diff.text.toString())
    }
}
