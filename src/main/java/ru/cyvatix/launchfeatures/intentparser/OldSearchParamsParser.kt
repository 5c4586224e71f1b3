/*
 * Parses a query-string search link with origin, destination, departure, return, class and
 * passenger parameters into a SearchParams.Builder. parseParams checks the codes against the
 * blocking places repository and adds an outbound segment. When return is present it adds a
 * reversed return segment, then it sets trip class and passengers.
 */
package ru.cyvatix.launchfeatures.intentparser

import android.content.Intent
import android.net.Uri
import cyvatix.common.date.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone
import ru.cyvatix.core.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.launchfeatures.BadLaunchException

internal class OldSearchParamsParser : BaseSearchUrlParser {

    override fun parseParams(intent: Intent): SearchParams.Builder? {
        val uri = intent.data ?: throw BadLaunchException("no data", R.string.bad_launch_error)
        // Returns null only when both origin and destination are absent; having one but lacking
        // another required value is an error below.
        if (!uri.queryParameterNames.contains("origin") &&
            !uri.queryParameterNames.contains("destination")
        ) {
            return null
        }
        val origin = uri.getQueryParameter("origin")
        val destination = uri.getQueryParameter("destination")
        val startDate = uri.getQueryParameter("departure")
        val returnDate = uri.getQueryParameter("return")
        val tripClass = uri.getQueryParameter("class")
        val placesRepository = CyvatixDependencies.get().blockingPlacesRepository()

        // A code is rejected when the repository lookup for it reports empty.
        if (origin == null || destination == null || startDate == null
            || placesRepository.getPlaceForIataSync(origin).isEmpty()
            || placesRepository.getPlaceForIataSync(destination).isEmpty()) {
            throw BadLaunchException("Wrong iatas. Url: " + uri.path, R.string.bad_launch_error)
        }

        val builder = SearchParams.Builder()
        builder.addSegment(origin, destination, convertDateToServerFormat(startDate))
        returnDate?.let { builder.addSegment(destination, origin, convertDateToServerFormat(it)) }
        if (tripClass == null) {
            builder.tripClass("Y")
        } else {
            // Integer.parseInt throws NumberFormatException for a non-numeric class, and nothing
            // here catches it.
            builder.tripClass(parseTripClass(Integer.parseInt(tripClass)))
        }
        builder.passengers(
            Passengers(
                parsePassengersCount(uri, "adults"),
                parsePassengersCount(uri, "children"),
                parsePassengersCount(uri, "infants"))
        )
        return builder
    }

    /**
     * A missing count becomes 0, adults included; a non-numeric value makes toInt throw.
     */
    private fun parsePassengersCount(uri: Uri, key: String) = (uri.getQueryParameter(key) ?: "0").toInt()

    /**
     * Turns dashes into dots, so either separator works, then parses dd.MM.yyyy and writes
     * yyyy-MM-dd, both in the Europe/Moscow zone; a parse failure becomes a BadLaunchException
     * with the wrong-date message.
     */
    fun convertDateToServerFormat(date: String): String {
        try {
            val oldDateFormat = SimpleDateFormat("dd.MM.yyyy")
            val newDateFormat = SimpleDateFormat("yyyy-MM-dd")
            oldDateFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
            newDateFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
            return DateUtils.convertDateFromTo(date.replace("-", "."), oldDateFormat, newDateFormat)
        } catch (e: ParseException) {
            throw BadLaunchException("Wrong date", R.string.bad_launch_wrong_date)
        }
    }

    /**
     * Maps 0 to Y, 1 to C and -1 to W; any other number falls back to Y.
     */
    private fun parseTripClass(tripClass: Int) = when(tripClass) {
        0 -> "Y"
        1 -> "C"
        -1 -> "W"
        else -> "Y"
    }
}
