/*
 * Turns a flight, its optional baggage info and a loaded FlightInfoModel into the ordered list of
 * FlightInfoViewItem sections the flight info list shows. buildLoadingState gives a short list for
 * use while data loads: aircraft details with no width type, then baggage, then a loading item.
 * build gives the full list in a fixed order and ends it with either a disclaimer or an
 * empty-state item.
 */
package ru.cyvatix.screen.flightinfo.view.builders

import cyvatix.common.util.addNotNull
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.screen.flightinfo.domain.FlightInfoModel
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem
import ru.cyvatix.screen.flightinfo.view.mapper.FlightAircraftDetailsMapper
import ru.cyvatix.screen.flightinfo.view.mapper.FlightAircraftHistoryStatsMapper
import ru.cyvatix.screen.flightinfo.view.mapper.FlightAmenitiesDetailsMapper
import ru.cyvatix.screen.flightinfo.view.mapper.FlightBaggageDetailsMapper
import ru.cyvatix.screen.flightinfo.view.mapper.FlightPunctualityDetailsMapper
import ru.cyvatix.screen.flightinfo.view.mapper.FlightSeatsDetailsMapper

class FlightInfoViewStateBuilder(
    private val flightAircraftDetailsMapper: FlightAircraftDetailsMapper,
    private val flightBaggageDetailsMapper: FlightBaggageDetailsMapper,
    private val flightSeatsDetailsMapper: FlightSeatsDetailsMapper,
    private val flightAmenitiesDetailsMapper: FlightAmenitiesDetailsMapper,
    private val flightAircraftHistoryStatsMapper: FlightAircraftHistoryStatsMapper,
    private val flightPunctualityDetailsMapper: FlightPunctualityDetailsMapper
) {

    fun buildLoadingState(flight: Flight, flightBaggageInfo: BaggageInfo?): List<FlightInfoViewItem> = buildList {
        // No FlightInfoModel is passed to this method, so the width type is given as null.
        add(flightAircraftDetailsMapper.map(flight, null))
        addNotNull(flightBaggageDetailsMapper.map(flightBaggageInfo))
        add(FlightInfoViewItem.FlightInfoLoading)
    }

    fun build(
        flight: Flight,
        baggageInfo: BaggageInfo?,
        flightInfoModel: FlightInfoModel
    ): List<FlightInfoViewItem> = buildList {
        add(flightAircraftDetailsMapper.map(flight, flightInfoModel.aircraftWidthType))

        addNotNull(flightBaggageDetailsMapper.map(baggageInfo))
        addNotNull(flightSeatsDetailsMapper.map(flightInfoModel.flightInfo))
        addNotNull(flightAmenitiesDetailsMapper.map(flightInfoModel.flightInfo))
        addNotNull(flightAircraftHistoryStatsMapper.map(flightInfoModel.aircraftsInfo))
        addNotNull(flightPunctualityDetailsMapper.map(flightInfoModel.flightRating))
        // This receives the list built so far, so the last item is chosen before it is added and
        // is not counted in the size check.
        add(addLastFlightInfoViewItem(this))
    }

    /**
     * Aircraft details is always the first item, so a size above 1 means at least one more section
     * was added, and the disclaimer follows. If only the aircraft details are present (size 1),
     * the empty item is added instead.
     */
    private fun addLastFlightInfoViewItem(items: List<FlightInfoViewItem>): FlightInfoViewItem {
        return if (items.size > 1) {
            FlightInfoViewItem.FlightInfoDisclaimer
        } else {
            FlightInfoViewItem.FlightInfoEmpty
        }
    }
}
