/*
 * Builds the direct-tickets block for search results from what the use case returns for the
 * current search params, and builds nothing when the use case returns null. getViewModel places an
 * optional exception item ahead of the per-carrier schedule items and picks the expand button
 * state. The mutable isDirectTicketsExpanded flag is shared state: it decides whether schedule
 * items are cut to the collapsed limit and which button state applies, so it must be set before
 * getViewModel is called. Prices are made per passenger, converted from the default currency and
 * formatted. Dates and times come from the current search params and ScheduleTimeFormatter.
 */
package ru.cyvatix.screen.results.viewmodel.providers

import cyvatix.common.priceutils.CurrencyPriceConverter
import cyvatix.common.priceutils.PassengerPriceCalculator
import cyvatix.common.priceutils.PriceFormatter
import cyvatix.flights.search.directtickets.DirectTicketsViewModel
import cyvatix.flights.search.directtickets.DirectTicketsViewModel.ExpandButtonState
import cyvatix.flights.search.directtickets.DirectTicketsViewModel.ItemViewModel
import cyvatix.flights.search.directtickets.DirectTicketsViewModel.ItemViewModel.ScheduleViewModel
import cyvatix.flights.search.directtickets.domain.model.DirectTickets
import cyvatix.flights.search.directtickets.domain.model.DirectTicketsSchedule
import cyvatix.flights.search.legacymigrationutils.toV2
import cyvatix.shared.price.Price
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.screen.results.domain.GetDirectTicketsUseCase
import ru.cyvatix.screen.ticket.features.schedule.ScheduleTimeFormatter
import ru.cyvatix.utils.extentions.toCarrierLogoMeta

class DirectTicketsViewModelProvider(
    private val searchDataRepository: SearchDataRepository,
    private val scheduleTimeFormatter: ScheduleTimeFormatter,
    private val currencyPriceConverter: CurrencyPriceConverter,
    private val priceFormatter: PriceFormatter,
    private val searchParamsRepository: SearchParamsRepository,
    private val priceCalculator: PassengerPriceCalculator,
    private val getDirectTickets: GetDirectTicketsUseCase
) {
    /**
     * Read on every getViewModel call. When true, all schedule items are kept, and the button
     * shows EXPANDED unless the items fit within the collapsed limit.
     */
    var isDirectTicketsExpanded: Boolean = false

    private fun calculateAndFormatPrice(price: Price): String {
        // The total for all passengers is divided by the paid passengers count before currency
        // conversion, so the price shown is per passenger.
        val newPrice = priceCalculator.totalToPerPassenger(
            price = price.forAll.toLong(),
            passengersCount = searchParamsRepository.get().passengers.paidPassengersCount
        )
        val convertedPrice = currencyPriceConverter.convertFromDefault(price = newPrice)
        return priceFormatter.formatWithCurrency(price = convertedPrice)
    }

    fun getViewModel(
        collapsedSchedulesCount: Int? = null
    ): DirectTicketsViewModel? {
        // Returns null at once when the use case finds no direct tickets for the current params
        // converted with toV2.
        val directTickets = getDirectTickets(params = searchParamsRepository.get().toV2()) ?: return null
        val scheduleItems = createScheduleItemsViewModels(directTickets, collapsedSchedulesCount)
        // listOfNotNull drops a missing exception item, so when an exception item exists it always
        // comes first in the list.
        val items = listOfNotNull(createExceptionItemViewModel(directTickets)) + scheduleItems
        val state = getExpandButtonState(directTickets, collapsedSchedulesCount)

        return DirectTicketsViewModel(
            items = items,
            expandButtonState = state
        )
    }

    private fun createScheduleItemsViewModels(
        directTickets: DirectTickets,
        collapsedSchedulesCount: Int?
    ): List<DirectTicketsViewModel.ItemViewModel.ScheduleItemViewModel> {
        val scheduleItems = run {
            // When collapsed, take keeps at most the limit. For example, a limit of 4 with 6
            // schedule items keeps the first 4, and a limit above the list size keeps all of them.
            if (isDirectTicketsExpanded) directTickets.scheduleItems
            else directTickets.scheduleItems.take(getDirectTicketsCollapsedSchedulesLimit(collapsedSchedulesCount))
        }.map { item ->
            DirectTicketsViewModel.ItemViewModel.ScheduleItemViewModel(
                ticketSign = item.minPriceTicketSign,
                carrierLogos = listOf(item.meta.toCarrierLogoMeta()),
                title = toAlias(item.carrier),
                price = calculateAndFormatPrice(item.minPrice),
                departureTime = getFormattedDepartureDate(),
                returnTime = getFormattedReturnDate(),
                schedules = createScheduleViewModels(item)
            )
        }
        return scheduleItems
    }

    private fun createExceptionItemViewModel(
        directTickets: DirectTickets
    ): DirectTicketsViewModel.ItemViewModel? {
        // A missing exception item yields null; otherwise the when builds the item view model
        // matching each of the two exception kinds.
        val exceptionItemViewModel = directTickets.exceptionItem?.let { item ->
            when (item) {
                is DirectTickets.ExceptionItem.DifferentCarriersExceptionItem -> {
                    ItemViewModel.DifferentCarriersItemViewModel(
                        ticketSign = item.ticketSign,
                        carrierLogos = item.flights.toCarrierLogoMeta(),
                        title = toTitle(item.carrierIatas),
                        price = calculateAndFormatPrice(item.price),
                        departureTime = getFormattedDepartureDate(),
                        returnTime = getFormattedReturnDate(),
                        scheduleViewModel = ItemViewModel.ScheduleViewModel(
                            departureTime = format(item.departureDateTime.toLocalTime()),
                            returnTime = format(item.returnDateTime.toLocalTime())
                        )
                    )
                }
                is DirectTickets.ExceptionItem.LayoverExceptionItem -> {
                    // Unlike the different-carriers item, a layover item carries no departure date
                    // and no schedule times.
                    ItemViewModel.LayoverItemViewModel(
                        ticketSign = item.ticketSign,
                        carrierLogos = item.flights.toCarrierLogoMeta(),
                        title = toTitle(item.carrierIatas),
                        price = calculateAndFormatPrice(item.price),
                        returnTime = getFormattedReturnDate(),
                        layoverCount = item.layoversCount
                    )
                }
            }
        }
        return exceptionItemViewModel
    }

    private fun createScheduleViewModels(item: DirectTicketsSchedule): List<ScheduleViewModel> {
        // Times are deduplicated and then sorted, so each row pairs the nth earliest departure
        // with the nth earliest return.
        val departures = getDistinctDepartures(item).sorted()
        val returns = getDistinctReturns(item)?.sorted()
        // The row count is the larger of the two lists, and the shorter side gives null in the
        // extra rows. For example, departures 08:00, 12:00 and 18:00 with a single return at 10:00
        // give three rows, whose returns are 10:00, null and null.
        val size = departures.size.coerceAtLeast(returns?.size ?: 0)
        return (0 until size).map { index ->
            ScheduleViewModel(
                departureTime = departures.getOrNull(index)?.let(::format),
                returnTime = returns?.getOrNull(index)?.let(::format)
            )
        }
    }

    private fun getDistinctDepartures(item: DirectTicketsSchedule): Set<LocalTime> {
        return item.tickets.mapTo(mutableSetOf(), DirectTicketsSchedule.ScheduleTicketItem::departureTime)
    }

    private fun getDistinctReturns(item: DirectTicketsSchedule): Set<LocalTime>? {
        // Yields null for a schedule that is not roundtrip, and skips tickets that have no return
        // time.
        return item.tickets
            .takeIf { item.isRoundtrip }
            ?.mapNotNullTo(mutableSetOf()) { it.returnTime }
    }

    private fun getExpandButtonState(
        directTickets: DirectTickets,
        collapsedSchedulesCount: Int?
    ): ExpandButtonState {
        // HIDDEN wins whenever all schedule items fit within the collapsed limit, whatever the
        // flag says. For example, with a limit of 4, four items give HIDDEN, while five give
        // EXPANDED or COLLAPSED according to the flag.
        return when {
            directTickets.scheduleItems.size <= getDirectTicketsCollapsedSchedulesLimit(collapsedSchedulesCount) ->
                DirectTicketsViewModel.ExpandButtonState.HIDDEN
            isDirectTicketsExpanded -> DirectTicketsViewModel.ExpandButtonState.EXPANDED
            else -> DirectTicketsViewModel.ExpandButtonState.COLLAPSED
        }
    }

    private fun getDirectTicketsCollapsedSchedulesLimit(
        collapsedSchedulesCount: Int?
    ): Int {
        return when {
            // An explicit count, even zero, is used as given. Otherwise the limit is 4 when the
            // search has two segments and type 0, and 5 in all other cases.
            collapsedSchedulesCount != null -> collapsedSchedulesCount
            else -> {
                val params = searchParamsRepository.get()
                if (params.segments.size == 2 && params.type == 0) 4 else 5
            }
        }
    }

    private fun getFormattedDepartureDate(): String {
        // Requires at least one segment, since first() throws on an empty list; the date is parsed
        // as an ISO local date.
        val segment = searchParamsRepository.get().segments.first()
        return format(LocalDate.parse(segment.date))
    }

    private fun getFormattedReturnDate(): String? {
        val params = searchParamsRepository.get()
        // A return date exists only when the search has more than one segment, and it is taken
        // from the last segment; a single segment yields null.
        return params.segments.last().date.takeIf { params.segments.count() > 1 }
            ?.let { date -> LocalDate.parse(date)?.let(::format) }
    }

    private fun format(date: LocalDate): String {
        val pattern = "d MMM"
        // Formats as the day and short month name in the default locale, then removes the first
        // dot, for example one ending an abbreviated month name.
        return date.format(DateTimeFormatter.ofPattern(pattern)).replaceFirst(".", "")
    }

    private fun format(time: LocalTime): String {
        return scheduleTimeFormatter.format(time)
    }

    /**
     * Looks up the airline name by IATA code in the current search data. If the search data, the
     * airline or its name is missing, the result is an empty string.
     */
    private fun toAlias(iata: String): String = searchDataRepository.searchData
        ?.airlines
        ?.get(iata)
        ?.name
        .orEmpty()

    private fun toTitle(list: List<String>): String {
        // Joins the carrier names with the default ", " separator.
        return list.joinToString(transform = ::toAlias)
    }
}
