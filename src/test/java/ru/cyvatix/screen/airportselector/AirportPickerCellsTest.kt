/*
 * Inflates and binds the airport picker's list rows under Robolectric, then checks their texts and
 * highlighting. Some rows are built through their view holder directly. Others are built as a
 * RecyclerView would, through an adapter's createViewHolder and bindViewHolder for each position's
 * view type. Highlighting is read back as the ranges of foreground colour spans in the accent
 * colour.
 */
package ru.cyvatix.screen.airportselector

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import cyvatix.common.places.service.autocomplete.entity.AutocompleteItem
import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem
import org.junit.Assert.assertEquals
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.base.R
import ru.cyvatix.screen.airportselector.autocompleteairport.view.adapter.delegate.AirportViewHolder
import ru.cyvatix.screen.airportselector.autocompleteairport.view.adapter.delegate.AnywhereDelegate
import ru.cyvatix.screen.airportselector.autocompleteairport.view.adapter.delegate.AutocompleteErrorDelegate
import ru.cyvatix.screen.airportselector.countryselector.model.CountryItem
import ru.cyvatix.screen.airportselector.countryselector.view.adapter.CountrySelectorAdapter

@RunWith(RobolectricTestRunner::class)
class AirportPickerCellsTest {

    /**
     * The app theme is applied so the inflated layouts can resolve their themed attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * The parent is used only for inflation; rows are never added to it.
     */
    private val parent = FrameLayout(context)

    /**
     * Keeps only spans in the accent colour and turns each one into its start-until-end range. The
     * text must be Spanned, or the cast fails.
     */
    private fun TextView.accentSpans() = (text as Spanned).let { text ->
        text.getSpans(0, text.length, ForegroundColorSpan::class.java)
            .filter { it.foregroundColor == context.getColor(R.color.select_airport_item_background_accent_text) }
            .map { text.getSpanStart(it) until text.getSpanEnd(it) }
    }

    @Test
    fun `a city row shows its code, the query highlighted in its name and the any-airport line`() {
        val holder = AirportViewHolder.inflate(parent)
        holder.bindAirportPlace(
            PlaceAutocompleteItem(type = "city", code = "mow", name = "moscow", countryName = "Russia"),
            "MO"
        )
        val view = holder.itemView
        // The lower-case code and name come out as MOW and Moscow. The query MO matches regardless
        // of case, over the first two characters.
        assertEquals("MOW", view.findViewById<TextView>(R.id.tvIata).text.toString())
        val name = view.findViewById<TextView>(R.id.tvAirportName)
        assertEquals("Moscow", name.text.toString())
        assertEquals(listOf(0 until 2), name.accentSpans())
        assertEquals("Any airport, Russia", view.findViewById<TextView>(R.id.tvBottomSubname).text.toString())
    }

    @Test
    fun `a closest place shows the distance with the city name highlighted after it`() {
        val holder = AirportViewHolder.inflate(parent)
        holder.bindClosestPlace(
            AutocompleteItem.ClosestPlaceItem(
                PlaceAutocompleteItem(type = "airport", code = "svo", name = "Sheremetyevo", cityName = "moscow", countryName = "Russia"),
                "30 km",
                "Moscow"
            ),
            "Mos"
        )
        val distance = holder.itemView.findViewById<TextView>(R.id.tvDistanceToAirport)
        // The text is the distance, then " from ", then the city name. "30 km from " takes 11
        // characters, so Mos is highlighted at 11 until 14.
        assertEquals("30 km from Moscow", distance.text.toString())
        assertEquals(listOf(11 until 14), distance.accentSpans())
        assertEquals("Sheremetyevo, Russia", holder.itemView.findViewById<TextView>(R.id.tvBottomSubname).text.toString())
    }

    @Test
    fun `the anywhere row reports its item and the error row shows its title`() {
        val picked = mutableListOf<PlaceAutocompleteItem>()
        val anywhere = AnywhereDelegate(object : AnywhereDelegate.Callback {
            override fun onButtonAnywhereClicked(item: PlaceAutocompleteItem) {
                picked += item
            }
        })
        val item = AutocompleteItem.AnywhereItem()
        val items = listOf<AutocompleteItem>(item, AutocompleteItem.ErrorItem(R.string.country))
        val adapter = ListDelegationAdapter<List<AutocompleteItem>>(anywhere, AutocompleteErrorDelegate()).apply { setItems(items) }
        // Each position's view type picks its delegate, so row 0 is the anywhere row and row 1 is
        // the error row.
        val rows = items.indices.map { position ->
            adapter.createViewHolder(parent, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }
        rows[0].itemView.performClick()
        // The click hands back the same AnywhereItem the row was bound to.
        assertEquals(listOf<PlaceAutocompleteItem>(item), picked)
        // The error row resolves its string resource into the title text.
        assertEquals("Country", (rows[1] as AutocompleteErrorDelegate.ViewHolder).title.text.toString())
    }

    @Test
    fun `the country selector makes a header row and a city row for its items`() {
        val adapter = CountrySelectorAdapter()
        adapter.setAdapterItems(
            listOf(CountryItem.Header("Russia"), CountryItem.City(PlaceAutocompleteItem(code = "led", name = "Saint Petersburg", countryName = "Russia")))
        )
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(parent, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }
        // The header row's item view is the TextView itself. The city row shows its code
        // upper-cased, so led becomes LED.
        assertEquals("Russia", (rows[0].itemView as TextView).text.toString())
        assertEquals("LED", rows[1].itemView.findViewById<TextView>(R.id.tvIata).text.toString())
    }
}
