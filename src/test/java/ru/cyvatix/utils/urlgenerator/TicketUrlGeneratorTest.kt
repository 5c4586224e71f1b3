/*
 * Checks the share link that TicketUrlGenerator builds for a round trip under the ru-RU locale.
 * The path packs the search into a short form. The query adds, in a fixed order, the proposal's
 * sign, the search id, the language and region, tracking fields naming the given channel, and the
 * token kept in identification prefs.
 */
package ru.cyvatix.utils.urlgenerator

import android.content.Context
import cyvatix.common.locale.LocaleRepository
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams

@RunWith(RobolectricTestRunner::class)
class TicketUrlGeneratorTest {

    @Test
    fun `a shared ticket's link names the search in the site's short form, the ticket and who shares it`() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("ru", "RU"))
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ids", Context.MODE_PRIVATE)
        val identification = UserIdentificationPrefs(prefs)
        val params = SearchParams.Builder()
            .addSegment("MOW", "LED", "2027-01-20")
            .addSegment("LED", "MOW", "2027-01-27")
            .passengers(Passengers(2, 1, 0))
            .tripClass("Y")
            .build()
        val proposal = Proposal(emptyList(), null, null, null, sign = "SU30_SU31")

        // The default locale is restored in finally even if the generator throws, so ru-RU does
        // not leak into later tests.
        val url = try {
            TicketUrlGenerator(LocaleRepository(), identification).getBuyUrl(params, proposal, 42L, "email")
        } finally {
            Locale.setDefault(locale)
        }

        // In MOW2001LED2701Y210 the first leg is origin, day and month, then destination. The
        // return leg, back to where the trip began, adds only its date 2701. Then come Y for the
        // class and 210 for Passengers(2, 1, 0).
        assertEquals(
            "https://www.flights-app.example/search/MOW2001LED2701Y210?t=SU30_SU31&search_id=42&lang=ru&region=RU" +
                "&utm_campaign=mobilesharing&utm_medium=android&utm_source=mobileapp&utm_content=email" +
                "&marker=cyvatix_android&mobileToken=${identification.token}",
            url
        )
    }
}
