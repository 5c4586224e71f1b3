/*
 * Builds the toolbar text for one search's params lazily inside a Single, using string resources
 * and a date formatter fixed when the mapper is made.
 */
package cyvatix.flights.search.results.presentation.mapper

import com.ixdelia.utils.resources.StringProvider
import cyvatix.flights.search.results.R
import cyvatix.flights.search.results.presentation.ToolbarViewState
import cyvatix.flights.search.shared.searchparams.SearchParams
import cyvatix.flights.search.shared.searchparams.SearchType
import io.reactivex.Single
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/** The toolbar for the search: "MOW – AYT" (the last leg's destination, a round trip's first), "7 May, 1 passenger". */
class ToolbarViewStateMapper(private val stringProvider: StringProvider) {

    /**
     * Month names follow the device locale as it was when this mapper was created.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("d MMM", Locale.getDefault())

    fun map(searchParams: SearchParams): Single<ToolbarViewState> = Single.fromCallable {
        val segments = searchParams.segments
        // Includes infants, and serves both as the plural quantity and as the number shown.
        val passengers = searchParams.passengers.passengersCount
        // For example, a round trip MOW→AYT, AYT→MOW gives the title MOW – AYT. An empty segment
        // list throws here and reaches the subscriber as an error.
        val destination = (if (searchParams.searchType == SearchType.ROUND_TRIP) segments.first() else segments.last()).destination
        ToolbarViewState(
            title = stringProvider.getString(R.string.range_template_en_dash, segments.first().origin.code, destination.code),
            subtitle = stringProvider.getQuantityString(
                R.plurals.label_dates_passengers,
                passengers,
                segments.joinToString { it.date.format(dateFormatter) },
                passengers,
            ),
        )
    }
}
