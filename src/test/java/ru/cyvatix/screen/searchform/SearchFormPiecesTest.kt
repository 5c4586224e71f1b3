/*
 * Checks two pieces of the search form that need only Robolectric: the coloured place text from
 * PrioritizedTextBuilder and the Parcel round trip of PassengersAndTripClassModel.
 */
package ru.cyvatix.screen.searchform

import android.os.Parcel
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.screen.searchform.rootsearchform.PrioritizedTextBuilder
import ru.cyvatix.screen.searchform.rootsearchform.model.PassengersAndTripClassModel

@RunWith(RobolectricTestRunner::class)
class SearchFormPiecesTest {

    @Test
    fun `the place text colours the city with the theme's primary colour and the rest with its tertiary one`() {
        // The theme comes from AppTheme, so the builder reads its colours from that theme's
        // attributes.
        val theme = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme).theme
        val builder = PrioritizedTextBuilder.createDefault(theme)
        val text = builder.getPrioritizedText("Moscow", "Russia") as Spanned

        assertEquals("Moscow, Russia", text.toString())
        val spans = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
            .map { Triple(text.getSpanStart(it), text.getSpanEnd(it), it.foregroundColor) }
        // "Moscow" covers 0 to 6 in primaryTextColor. The ", " separator (6 to 8) and "Russia" (8
        // to 14) are each a separate span in secondaryTextColor.
        assertEquals(
            listOf(
                Triple(0, 6, builder.primaryTextColor),
                Triple(6, 8, builder.secondaryTextColor),
                Triple(8, 14, builder.secondaryTextColor),
            ),
            spans
        )
    }

    @Test
    fun `passengers and trip class come back from a parcel`() {
        val parcel = Parcel.obtain()
        PassengersAndTripClassModel(Passengers(2, 1, 1), "C").writeToParcel(parcel, 0)
        // Rewinds the parcel. Without this, reading would start at the end of the written data.
        parcel.setDataPosition(0)
        val model = PassengersAndTripClassModel.createFromParcel(parcel)

        assertEquals(listOf(2, 1, 1), with(model.passengers) { listOf(adults, children, infants) })
        assertEquals("C", model.tripClass)
    }
}
