/*
 * Reports schedule-widget analytics for the current search to the statistics tracker. Each public
 * method reads the current search params, converts them with toV2 and fetches the direct tickets
 * through the use case. It then builds named parameter pairs and passes them to trackWith, which
 * wraps every key in a CustomParam. A click on an airline is reported from that carrier's
 * schedule, unless the clicked ticket matches a different-carriers exception, in which case the
 * exception's data is used. Apart from the lazily built JSON adapter, no state is kept between
 * calls.
 */
package ru.cyvatix.screen.results.stats

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.flights.search.directtickets.domain.model.DirectTickets
import cyvatix.flights.search.directtickets.domain.model.DirectTicketsSchedule
import cyvatix.flights.search.legacymigrationutils.toV2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.results.SearchResultsRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.screen.results.domain.GetDirectTicketsUseCase

class ResultsDirectTicketsStatistics(
    private val statisticsTracker: StatisticsTracker,
    private val searchResultsRepository: SearchResultsRepository,
    private val getDirectTickets: GetDirectTicketsUseCase,
    private val moshi: Moshi,
    private val searchParamsRepository: SearchParamsRepository,
) {

    /**
     * Built on first use by the show event and reused after that, so Moshi resolves the
     * List<Airline> type only once.
     */
    private val airlinesJsonConverter: JsonAdapter<List<Airline>> by lazy {
        val airlineListType = Types.newParameterizedType(List::class.java, Airline::class.java)
        moshi.adapter(airlineListType)
    }

    /**
     * A getter rather than a stored value, so every event uses whatever params the repository
     * holds at the time of the call.
     */
    private val searchParams: SearchParams
        get() = searchParamsRepository.get()

    /**
     * Sends nothing if the use case returns null. If the carrier has no schedule item and the
     * ticket is not the different-carriers exception, requireNotNull throws
     * IllegalArgumentException.
     */
    fun sendScheduleWidgetAirlineClick(position: Int, ticketSign: String, carrier: String, service: ServiceType) {
        val directTickets = getDirectTickets(searchParams.toV2())
            ?: return
        if (isDifferentCarriersExceptionTicket(directTickets.exceptionItem, ticketSign)) {
            sendScheduleWidgetDifferentCarriersExceptionClick(position, service)
        } else {
            // If several schedule items share a carrier, only the first is reported.
            val schedule = requireNotNull(directTickets.scheduleItems.firstOrNull { it.carrier == carrier }) {
                "Can't find schedule for carrier $carrier"
            }

            // The price is perUnit when the totalPricePerPassenger preference is true, and forAll
            // when it is false.
            sendWidgetAirlineClick(
                airline = schedule.carrier,
                minPrice = schedule.minPrice.run { perUnit.takeIf { AppComponent.get().appPreferences().totalPricePerPassenger.get() } ?: forAll }.toLong(),
                minPriceTicketSign = schedule.minPriceTicketSign,
                departureTicketsCount = getDepartureTicketsCount(schedule),
                returnTicketsCount = getReturnTicketsCount(schedule),
                position = position,
                airlinesCount = directTickets.scheduleItems.size,
                type = service
            )
        }
    }

    /**
     * Fetches the tickets again instead of taking them from the caller. It returns without an
     * event unless the exception is the different-carriers kind. That exception stands for a
     * single ticket, so both counts are sent as 1.
     */
    private fun sendScheduleWidgetDifferentCarriersExceptionClick(position: Int, service: ServiceType) {
        val directTickets = getDirectTickets(searchParams.toV2())
            ?: return
        val differentCarriersException = directTickets.exceptionItem as? DirectTickets.ExceptionItem.DifferentCarriersExceptionItem
            ?: return

        sendWidgetAirlineClick(
            airline = differentCarriersException.carriers(),
            minPrice = differentCarriersException.price.run { perUnit.takeIf { AppComponent.get().appPreferences().totalPricePerPassenger.get() } ?: forAll }.toLong(),
            minPriceTicketSign = differentCarriersException.ticketSign,
            departureTicketsCount = 1,
            returnTicketsCount = 1,
            position = position,
            airlinesCount = directTickets.scheduleItems.size,
            isDifferentAirlinesFlight = true,
            type = service
        )
    }

    /**
     * Sends nothing unless the current exception is a layover. The two ticket counts are left at
     * their null defaults, so those params go to the tracker with null values.
     */
    fun sendScheduleWidgetLayoverExceptionClick(position: Int, service: ServiceType) {
        val directTickets = getDirectTickets(searchParams.toV2())
            ?: return
        val layoverException = directTickets.exceptionItem as? DirectTickets.ExceptionItem.LayoverExceptionItem
            ?: return

        sendWidgetAirlineClick(
            airline = layoverException.carriers(),
            minPrice = layoverException.price.run { perUnit.takeIf { AppComponent.get().appPreferences().totalPricePerPassenger.get() } ?: forAll }.toLong(),
            minPriceTicketSign = layoverException.ticketSign,
            position = position,
            airlinesCount = directTickets.scheduleItems.size,
            isLayoverFlight = true,
            type = service
        )
    }

    /**
     * The Airlines param is one JSON array string, one object per schedule item, using the keys
     * declared on Airline. Exception is null when there is no exception item.
     */
    fun sendScheduleWidgetShow(service: ServiceType) {
        val directTickets = getDirectTickets(searchParams.toV2())
            ?: return

        trackWith(
            StatisticsEvent.ScheduleWidgetShow,
            "Search Id" to searchResultsRepository.searchId,
            "Airlines" to directTickets.scheduleItems.map {
                Airline(
                    name = it.carrier,
                    minPrice = it.minPrice.run { perUnit.takeIf { AppComponent.get().appPreferences().totalPricePerPassenger.get() } ?: forAll }.toLong(),
                    departureTicketsCount = getDepartureTicketsCount(it),
                    returnTicketsCount = getReturnTicketsCount(it),
                )
            }.let { airlinesJsonConverter.toJson(it) },
            "Exception" to directTickets.exceptionItem?.toStatsParamValue(),
            "service" to service.tag
        )
    }

    fun sendScheduleWidgetHideClick(service: ServiceType) {
        trackWith(
            StatisticsEvent.ScheduleWidgetHideClick,
            "Search Id" to searchResultsRepository.searchId,
            "service" to service.tag
        )
    }

    fun sendScheduleWidgetShowMoreClick(service: ServiceType) {
        trackWith(
            StatisticsEvent.ScheduleWidgetShowMoreClick,
            "Search Id" to searchResultsRepository.searchId,
            "service" to service.tag
        )
    }

    /**
     * Shared by all three click paths. The defaults let the layover path omit the counts and let
     * the ordinary schedule path omit both flags.
     */
    private fun sendWidgetAirlineClick(
        airline: String,
        minPrice: Long,
        minPriceTicketSign: String?,
        departureTicketsCount: Int? = null,
        returnTicketsCount: Int? = null,
        position: Int,
        airlinesCount: Int,
        isLayoverFlight: Boolean = false,
        isDifferentAirlinesFlight: Boolean = false,
        type: ServiceType
    ) {
        trackWith(
            StatisticsEvent.ScheduleWidgetAirlineClick,
            "Search Id" to searchResultsRepository.searchId,
            "Airline" to airline,
            "Min Price" to minPrice,
            "Min Price Ticket Signature" to minPriceTicketSign,
            "Depart Flights Count" to departureTicketsCount,
            "Return Flights Count" to returnTicketsCount,
            "Position" to position,
            "Airlines Count" to airlinesCount,
            "Is Layover Flight" to isLayoverFlight,
            "Is Different Airlines Flight" to isDifferentAirlinesFlight,
            "service" to type.tag
        )
    }

    /**
     * Counts distinct departure times, not tickets. For example, departures at 10:00, 10:00 and
     * 14:00 give 2.
     */
    private fun getDepartureTicketsCount(schedule: DirectTicketsSchedule): Int =
        schedule.tickets.distinctBy { it.departureTime }.size

    /**
     * Tickets with no return time are dropped before the distinct count. For example, returns of
     * null, 18:00 and 18:00 give 1, and a schedule with only one-way tickets gives 0.
     */
    private fun getReturnTicketsCount(schedule: DirectTicketsSchedule): Int =
        schedule.tickets.mapNotNull { it.returnTime }.distinct().size

    /**
     * The when has no else branch, so every ExceptionItem must match one of these two kinds for it
     * to compile.
     */
    private fun DirectTickets.ExceptionItem.toStatsParamValue(): String =
        when (this) {
            is DirectTickets.ExceptionItem.LayoverExceptionItem -> "Layover Flights"
            is DirectTickets.ExceptionItem.DifferentCarriersExceptionItem -> "Different Airlines"
        }

    /**
     * A null exception is not the different-carriers type, so the result is false and the carrier
     * schedule path runs.
     */
    private fun isDifferentCarriersExceptionTicket(exceptionItem: DirectTickets.ExceptionItem?, ticketSignature: String): Boolean =
        exceptionItem is DirectTickets.ExceptionItem.DifferentCarriersExceptionItem
            && exceptionItem.ticketSign == ticketSignature

    /**
     * joinToString uses its default ", " separator, so the IATA codes SU and S7 become "SU, S7".
     */
    private fun DirectTickets.ExceptionItem.carriers(): String =
        carrierIatas.joinToString()

    private data class Airline(
        val name: String,
        @Json(name = "min_price")
        val minPrice: Long,
        @Json(name = "depart_flights_count")
        val departureTicketsCount: Int,
        @Json(name = "return_flights_count")
        val returnTicketsCount: Int,
    )

    /**
     * toMap keeps the last value when keys repeat and keeps null values. Every key becomes a
     * custom param named by its literal string.
     */
    private fun trackWith(
        event: StatisticsEvent,
        vararg eventParams: Pair<String, Any?>
    ) {
        statisticsTracker.trackEvent(
            event,
            eventParams.toMap().mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }
}
