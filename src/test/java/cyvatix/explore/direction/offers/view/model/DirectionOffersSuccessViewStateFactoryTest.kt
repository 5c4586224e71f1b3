/*
 * Checks how `DirectionOffersSuccessViewStateFactory` turns grouped offers into list items and how
 * `DirectionOffersItemProvider` formats a single offer. `provider` builds the price chain from a
 * preference set to usd and a usd rate of 50, so every offer priced 1000 is expected to show as
 * $20. The first test renders the factory's top-level items, then feeds one month section into a
 * real `GroupAdapter` to check that it starts collapsed and expands. The second test varies the
 * found-at time and the layover message. The default locale is set to US before each test and
 * restored after it, so the formatted strings stay stable.
 */
package cyvatix.explore.direction.offers.view.model

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import com.google.android.material.card.MaterialCardView
import cyvatix.common.currencies.CurrenciesRepository
import cyvatix.common.currencies.CurrencyRatesRepository
import cyvatix.common.preferences.AppPreferences
import cyvatix.common.priceutils.CurrencyPriceConverter
import cyvatix.common.priceutils.PriceFormatter
import cyvatix.explore.direction.offers.R
import cyvatix.explore.direction.offers.data.DirectionOffersFilterParams
import cyvatix.explore.direction.offers.data.DirectionOffersFilterParamsRepository
import cyvatix.explore.direction.offers.domain.model.DirectionOffers
import cyvatix.explore.direction.offers.domain.model.OffersDirection
import cyvatix.explore.direction.offers.view.DirectionOffersArgs
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class DirectionOffersSuccessViewStateFactoryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val context = ContextThemeWrapper(app, ru.cyvatix.base.R.style.AppTheme)
    /**
     * Captured when the instance is built, before `setUp` changes it, so `tearDown` can put it
     * back and US formatting does not leak into other tests in the same JVM.
     */
    private val defaultLocale = Locale.getDefault()

    @Before
    fun setUp() = Locale.setDefault(Locale.US)

    @After
    fun tearDown() = Locale.setDefault(defaultLocale)

    /**
     * Every offer costs 1000 and returns seven days after it departs, with a days count of 7. `day
     * + 7` must be a valid day of that month, or `LocalDate.of` throws. A layover text, when
     * given, is wrapped as a non-dangerous `LayoverInfo`.
     */
    private fun offer(day: Int, month: Int = 3, signature: String? = null, layover: String? = null, foundAt: LocalDateTime? = null) =
        OffersDirection(
            price = 1000.0, signature = signature, departDate = LocalDate.of(2030, month, day),
            returnDate = LocalDate.of(2030, month, day + 7), daysCount = 7, foundAt = foundAt,
            layoverInfo = layover?.let { OffersDirection.LayoverInfo(it, isDangerous = false) }
        )

    private fun provider(): DirectionOffersItemProvider {
        // Preferences live in a private SharedPreferences file named "offers", and the test sets
        // the currency to usd.
        val preferences = AppPreferences(app.getSharedPreferences("offers", Context.MODE_PRIVATE))
        preferences.currency.set("usd")
        val currencies = CurrenciesRepository(preferences)
        // With this rate, a price of 1000 is expected to render as "$20", that is 1000 / 50.
        val rates = CurrencyRatesRepository().apply { updateCurrencyRates(mapOf("usd" to 50.0)) }
        return DirectionOffersItemProvider(
            CurrencyPriceConverter(currencies, rates), PriceFormatter(currencies, ResourcesStringProvider(app.resources))
        )
    }

    /**
     * Uses the two-argument `bind`, so no click listener is attached.
     */
    private fun Item.bound(): GroupieViewHolder =
        createViewHolder(LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)).also { bind(it, 0) }

    private fun GroupieViewHolder.text(id: Int) = itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun `the filter row, then the selected offer opened, then one month section per group`() {
        val selected = offer(1, signature = "cheap")
        val march = (1..5).map { offer(it) }
        // The days are given as Friday then Monday. The filter item is expected to list them as
        // Monday then Friday, which is week order.
        val params = DirectionOffersFilterParams(setOf(DayOfWeek.FRIDAY, DayOfWeek.MONDAY), isDirect = true)
        // The args name "cheap" as the cheapest signature, and the selected offer carries that
        // signature. The test expects this to produce the "Cheapest" badge and the cheapest stroke
        // colour.
        val factory = DirectionOffersSuccessViewStateFactory(
            DirectionOffersArgs(CheapestOffersSignatures("cheap", null, null)),
            DirectionOffersFilterParamsRepository(params),
            provider()
        )

        // There are two groups, five March offers and one April offer, plus the selected offer.
        // The expected items are the filter row, the opened selected offer, then one section per
        // group, 4 in all.
        val items = factory.create(DirectionOffers(listOf(march, listOf(offer(2, month = 4))), selected)).items

        assertEquals(4, items.size)
        val filter = items[0] as DirectionOffersFilterItem
        assertEquals(listOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY), filter.selectedDaysOfWeek)
        val opened = (items[1] as DirectionOffersListItem).bound()
        assertEquals(selected, (items[1] as DirectionOffersListItem).offer)
        assertEquals("Cheapest", opened.text(R.id.badgeTextView))
        assertEquals("$20", opened.text(R.id.priceTextView))
        assertEquals(
            ContextCompat.getColor(context, R.color.direction_offers_badge_cheapest),
            opened.itemView.findViewById<MaterialCardView>(R.id.offerCardView).strokeColor
        )
        // Five March offers start collapsed: header, two offers, "show 3 more"; the footer shows all.
        val adapter = GroupAdapter<com.xwray.groupie.GroupieViewHolder>().apply { add(items[2]) }
        // Creates and binds a holder for a flattened adapter position, using that position's view
        // type, so each row inflates its own item's layout.
        fun row(position: Int) = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(position))
            .also { adapter.onBindViewHolder(it, position) }.itemView
        // The collapsed section has 4 rows: a header, two offers and the "show more" footer, which
        // counts the 3 hidden offers.
        assertEquals(4, adapter.itemCount)
        assertEquals("March", row(0).findViewById<TextView>(R.id.monthNameView).text.toString())
        val footer = row(3).findViewById<TextView>(R.id.actionTextView)
        assertEquals("Show 3 more offers", footer.text.toString())
        footer.performClick()
        // Expanded, the section has 7 rows: the header, all 5 offers and the footer.
        assertEquals(7, adapter.itemCount)
    }

    @Test
    fun `an offer with a layover message tells how long ago it was found`() {
        val now = LocalDateTime.now()
        // Each call builds a fresh provider and an offer with a layover message and the given
        // found-at time, with no cheapest signatures and the flag set to false.
        val item = { found: LocalDateTime -> provider().create(offer(1, layover = "Via Paris", foundAt = found), CheapestOffersSignatures(null, null, null), false).bound() }

        // 3 minutes reads as "just now". 150 minutes (2.5 h) reads as "2 h", so the hours are cut
        // down, not rounded up. 3000 minutes (50 h) reads as "2 days".
        assertEquals("Found just now", item(now.minusMinutes(3)).text(R.id.lastUpdateTextView))
        assertEquals("Found 2 h ago", item(now.minusMinutes(150)).text(R.id.lastUpdateTextView))
        val days = item(now.minusMinutes(3000))
        assertEquals("Found 2 days ago", days.text(R.id.lastUpdateTextView))
        // When a layover message is present, the days count of 7 is shown and the layover row
        // carries the message.
        assertEquals("7 days", days.text(R.id.calendarDaysCountTextView))
        assertEquals("Via Paris", days.text(R.id.layoverTextView))
        // Without a layover message there is no found-at text and the layover row shows the dates.
        val plain = provider().create(offer(1, foundAt = now), CheapestOffersSignatures(null, null, null), false).bound()
        assertEquals("", plain.text(R.id.lastUpdateTextView))
        // The layover row shows the departure day through the return day, seven days later. The
        // days-count view is hidden.
        assertEquals("1 – 8 Mar", plain.text(R.id.layoverTextView))
        assertEquals(View.GONE, plain.itemView.findViewById<TextView>(R.id.calendarDaysCountTextView).visibility)
    }
}
