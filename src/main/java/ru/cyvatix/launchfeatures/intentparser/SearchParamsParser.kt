/*
 * Turns a compact search path segment into a SearchParams.Builder: runs of optional flag letters,
 * three-letter codes and ddMM dates, followed by class and passenger digits. parseWithRegex
 * matches the last path segment against URL_REGEX and copies its groups into an array.
 * convertToSearchParams walks the code positions, lets getSegment build each leg, and reads class
 * and counts from the trailing groups. Codes are checked and typed through the blocking places
 * repository, and failures surface as BadLaunchException.
 */
package ru.cyvatix.launchfeatures.intentparser

import android.content.Intent
import cyvatix.common.date.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.regex.Pattern
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.launchfeatures.BadLaunchException
import ru.cyvatix.utils.SearchParamsUtils

@Suppress("TooManyFunctions")
internal class SearchParamsParser : BaseSearchUrlParser {

    /**
     * Both are fetched once, when the parser is constructed.
     */
    private val appPreferences = CyvatixDependencies.get().appPreferences()
    private val blockingPlacesRepository = CyvatixDependencies.get().blockingPlacesRepository()

    override fun parseParams(intent: Intent): SearchParams.Builder? {
        return parseWithRegex(intent)
    }

    /**
     * Returns null for a missing or empty path. Only the part of the last path segment before any
     * question mark is matched, and if find succeeds more than once the last match wins. Any
     * exception in the try is rewrapped with the URL, BadLaunchExceptions from the helpers
     * included.
     */
    private fun parseWithRegex(intent: Intent): SearchParams.Builder? {
        val data = checkNotNull(intent.data)
        if (data.path == null || data.path!!.isEmpty()) {
            return null
        }
        val pathSegments = data.pathSegments
        val url = data.host + "/" + data.path
        return try {
            val tmp = pathSegments[pathSegments.size - 1].split("\\?".toRegex())
                .dropLastWhile { it.isEmpty() }
            val urlPart = tmp.toTypedArray()[0]

            val matcher = Pattern.compile(URL_REGEX, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(urlPart)

            var isMatch = false
            var match = arrayOfNulls<String>(26)
            while (matcher.find()) {
                match = arrayOfNulls(matcher.groupCount() + 1)
                for (i in match.indices) {
                    match[i] = matcher.group(i)
                }
                isMatch = true
            }

            if (!isMatch) {
                throw BadLaunchException("Initial or invalid url : $url", R.string.bad_launch_error)
            }

            convertToSearchParams(match)
        } catch (e: Exception) {
            throw BadLaunchException("Wrong url: $url", e)
        }
    }

    /**
     * Segments are added in group order, and a null from getSegment is skipped, so undated legs
     * drop out.
     */
    private fun convertToSearchParams(match: Array<out String?>): SearchParams.Builder {
        val searchParamsBuilder = SearchParams.Builder()
                .currency(appPreferences.currency.get())
                .source(SearchSource.URL.searchParamsSource)

        for (currentIndex in match.indices) {
            if (currentIndex in IATA_INDEXES) {
                val segment = getSegment(currentIndex, match)
                if (segment != null) {
                    searchParamsBuilder.addSegment(segment)
                }
            }
        }

        searchParamsBuilder.tripClass(getTripClass(match[22]))

        // Adults default to 1, while children and infants default to 0.
        val adults = match[23]?.toIntOrNull() ?: 1

        val children = match[24]?.toIntOrNull() ?: 0

        val infants = match[25]?.toIntOrNull() ?: 0

        searchParamsBuilder.passengers(Passengers(adults, children, infants))

        return searchParamsBuilder
    }

    /**
     * Leg i takes its origin from group i, its date from group i+1 and its destination from group
     * i+3, the next leg's code; the leg at group 20 has no destination. Example: AAA, four digits,
     * BBB, four digits, 1 gives AAA to BBB, then BBB back to group 2's AAA, because group 8 is
     * empty. A trailing undated code only becomes the previous leg's destination.
     */
    private fun getSegment(currentIndex: Int, match: Array<out String?>): Segment? {
        val origin = match[currentIndex]
        val destination = if (currentIndex == 20) null else match[currentIndex + 3]
        val departDate = formatUrlToServerDateFormat(match[currentIndex + 1])
        val isFirstSegment = isFirstSegment(currentIndex)
        val isLastSegment = isLastSegment(currentIndex, match)

        // The date is converted before this check, so a malformed date throws even for a leg that
        // would be skipped.
        if (departDate == null || origin == null) { //check to null date
            return null
        }
        if (blockingPlacesRepository.getPlaceForIataSync(origin).isEmpty() || destination != null &&
                blockingPlacesRepository.getPlaceForIataSync(destination).isEmpty()) {
            throw BadLaunchException("Wrong iatas", R.string.bad_launch_error)
        }

        val segment = Segment()

        if (isFirstSegment || destination != null) {
            segment.origin = origin
            segment.originType = getPlaceType(origin)

            segment.date = departDate

            segment.destination = destination
            segment.destinationType = getPlaceType(destination ?: "")
        } else if (isLastSegment) {
            segment.origin = origin
            segment.originType = getPlaceType(origin)

            segment.date = departDate

            segment.destination = match[2]
            segment.destinationType = getPlaceType(match[2] ?: "")
        }

        return segment
    }


    private fun getPlaceType(iata: String): Int {
        val place = blockingPlacesRepository.getPlaceForIataSync(iata)
        return SearchParamsUtils.convertToSegmentType(place.type)
    }

    /**
     * Group i+4 is the following block's date, which is null when that block is absent or undated.
     */
    private fun isLastSegment(currentIndex: Int, match: Array<out String?>): Boolean {
        return currentIndex == 20 || match[currentIndex + 4] == null
    }

    private fun isFirstSegment(currentIndex: Int): Boolean {
        return currentIndex == 2
    }

    /**
     * Null or Y gives Y, B or C gives C, and W gives W, all case-insensitively; any other letter,
     * F included, stays Y.
     */
    private fun getTripClass(tripClass: String?): String {
        var result = "Y"
        if (tripClass != null && !tripClass.equals("Y", ignoreCase = true)) {
            if (tripClass.equals("b", ignoreCase = true) ||
                tripClass.equals("C", ignoreCase = true)) {
                result = "C"
            }
            if (tripClass.equals("W", ignoreCase = true)) {
                result = "W"
            }
        }
        return result
    }

    /**
     * Appends the current year to the ddMM value and parses it in the Europe/Moscow zone. It adds
     * a year when DateUtils.datePassed reports the date passed, so a day already gone means next
     * year; "-" or null gives null.
     */
    private fun formatUrlToServerDateFormat(date: String?): String? {
        return if (date == null || date == "-") {
            null
        } else {
            val dateWithYear = date + Calendar.getInstance().get(Calendar.YEAR)
            val dateFormat = SimpleDateFormat("ddMMyyyy")
            dateFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
            val newDateFormat = SimpleDateFormat("yyyy-MM-dd")
            newDateFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")

            try {
                val departDate = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"))
                departDate.time = dateFormat.parse(dateWithYear)
                if (DateUtils.datePassed(departDate)) {
                    departDate.add(Calendar.YEAR, 1)
                }
                newDateFormat.format(departDate.time)
            } catch (e: ParseException) {
                throw BadLaunchException("Wrong depart date", R.string.bad_launch_wrong_depart_date)
            }
        }
    }

    companion object {
        /**
         * Capture-group numbers of the leg codes in URL_REGEX. Each block is flag, code and date,
         * so codes sit every three groups from 2 to 20. Group 22 is the class and 23 to 25 the
         * adult, child and infant counts, 26 slots counting group 0.
         */
        private val IATA_INDEXES = arrayOf(2, 5, 8, 11, 14, 17, 20)

        // Up to seven segments (optional airport/city flag, IATA, ddMM date), then trip class and passenger counts
        private const val URL_REGEX =
            "([ac])?([a-z\u0430-\u044f]{3})(\\d{4})([ac])?([a-z\u0430-\u044f]{3})(\\d{4}|-)?(?:([ac])?([a-z\u0430-\u044f]{3})(\\d{4}|-)?)?(?:([ac])?([a-z\u0430-\u044f]{3})(\\d{4}|-)?)?(?:([ac])?([a-z\u0430-\u044f]{3})(\\d{4}|-)?)?(?:([ac])?([a-z\u0430-\u044f]{3})(\\d{4}|-)?)?(?:([ac])?([a-z\u0430-\u044f]{3})(\\d{4})?)?([bYCWF])?(\\d)(\\d)?(\\d)?"
    }
}
