/*
 * Puts a NationalityAdapter with two countries into a RecyclerView that is measured and laid out
 * by hand in a themed context. The test then checks that the second row shows its country's name,
 * and that clicking the row passes that country to the adapter's callback.
 */
package ru.cyvatix.screen.documents

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.base.R
import ru.cyvatix.repositories.countries.Country
import ru.cyvatix.screen.documents.nationalitypicker.NationalityAdapter

/** The nationality picker's rows: the country's name, and a click hands back the row's country. */
@RunWith(RobolectricTestRunner::class)
class NationalityAdapterTest {

    @Test
    fun `a row shows its country and a click picks it`() {
        // The app theme is applied so row layouts that use theme attributes can inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val countries = listOf(Country("Germany", "DE"), Country("France", "FR"))
        val picked = mutableListOf<Country>()
        val adapter = NationalityAdapter(countries) { picked += it }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // The list creates and binds rows only when laid out; 800 px is tall enough for both
            // rows.
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 800)
        }
        // Child 1 is the second item, France.
        val row = list.getChildAt(1)

        assertEquals("France", row.findViewById<TextView>(R.id.countryNameView).text.toString())
        row.performClick()
        // Comparing with a one-item list also proves the callback ran exactly once per click.
        assertEquals(listOf(Country("France", "FR")), picked)
    }
}
