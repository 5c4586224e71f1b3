/*
 * Converts price chart screen params into calendar request params, a screen view model and the
 * initial date selection, and rewrites search params with newly chosen dates. None of these
 * functions keeps state between calls, so they can be used in any order.
 */
package ru.cyvatix.screen.pricechart.model

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.api.minprices.`object`.PriceCalendarRequestParams
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.screen.pricechart.viewmodel.ScreenViewModel
import ru.cyvatix.screen.pricechart.viewmodel.SelectionState
import ru.cyvatix.screen.pricechart.viewmodel.SelectionViewModel

/**
 * Only origin, destination, the direct flag and the trip type vary. The three integer arguments
 * are the same for every request, and the last argument is true exactly when the trip is one-way.
 */
fun PriceChartParams.toRequestParams(isDirect: Boolean): PriceCalendarRequestParams =
	PriceCalendarRequestParams(
		origin,
		destination,
		isDirect,
		0,
		31,
		1,
		!isRoundtrip
	)

fun SearchParams.withNewDates(
	departureDate: LocalDate,
	returnDate: LocalDate?
): SearchParams {
	// Only the first segment's endpoints are kept. An empty segment list makes first() throw
	// NoSuchElementException.
	val origin = segments.first().origin
	val destination = segments.first().destination

	// Builds one outbound leg, plus a reversed leg when a return date is given, so a trip from A
	// to B yields the segments A to B and B to A.
	val segments = mutableListOf<Segment>().apply {
		add(Segment().apply {
			this.origin = origin
			this.destination = destination
			date = departureDate.format(DateTimeFormatter.ISO_DATE)
		})
		if (returnDate != null) {
			add(Segment().apply {
				this.origin = destination
				this.destination = origin
				date = returnDate.format(DateTimeFormatter.ISO_DATE)
			})
		}
	}

	// All other fields are copied from the receiver, and only the segments are replaced.
	return SearchParams.Builder()
		.copyFromExistedSearchParams(this)
		.segments(segments)
		.build()
}

fun PriceChartParams.toScreenViewModel(
	placeNameProvider: (IATA: String) -> String?,
	placePickerHintTemplate: String?,
): ScreenViewModel =
	ScreenViewModel(
		originName = placeNameProvider(origin),
		destinationName = placeNameProvider(destination),
		isRoundtrip = isRoundtrip,
		placePickerHintTemplate = placePickerHintTemplate,
	)

fun PriceChartParams.toSelectionState(): SelectionState =
	SelectionState(
		departureDate = departureDate,
		returnDate = when {
			// For a one-way trip any stored return date is dropped. For example, a round trip
			// departing on the 10th with no return date starts with the 13th selected as its
			// return.
			!isRoundtrip -> null
			// without a return date, assume a three-day trip
			else -> returnDate ?: departureDate.plusDays(3)
		},
		isDirect = isDirectFilterApplied,
	)

fun SelectionState.toSelectionViewModel(
	rangeHintTemplate: String?,
) = SelectionViewModel(
	departureDate = departureDate,
	returnDate = returnDate,
	isDirect = isDirect,
	rangeHintTemplate = rangeHintTemplate,
)
