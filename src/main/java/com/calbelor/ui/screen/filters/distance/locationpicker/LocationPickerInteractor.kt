package com.calbelor.ui.screen.filters.distance.locationpicker

import com.calbelor.api.model.Coordinates
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.filter.DistanceFilter
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.utils.DistanceFormatter
import com.calbelor.utils.kotlin.toLatLng
import com.ixdelia.maps.model.LatLng
import javax.inject.Inject

/**
 * A point on the map as the distance target: the map opens at what the distances are measured from now, tells how
 * far the search's nearest hotel is from the pin (in the profile's units), and the applied point becomes the target
 * of the distance filter, which starts over from it, and of the distance sort.
 */
class LocationPickerInteractor @Inject constructor(
    @Suppress("unused") private val openSource: LocationPickerOpenSource,
    private val searchRepository: SearchRepository,
    private val distanceFormatter: DistanceFormatter,
    private val profilePreferences: ProfilePreferences,
    private val filters: Filters,
    private val sort: Sort,
) {

    private val results: Search.Results? get() = searchRepository.searchStream.value as? Search.Results

    private val hotels: List<GodHotel> get() = results?.hotels.orEmpty()

    val initialLocation: LatLng
        get() = (filters.distanceFilter.params?.distanceTarget?.location ?: results?.initialData?.searchParams?.destinationData?.location)
            ?.toLatLng() ?: LatLng(0.0, 0.0)

    fun nearestHotelDistance(point: LatLng): String =
        distanceFormatter.format(
            hotels.minOfOrNull { DistanceFilter.distance(point.toCoordinates(), it.hotel.coordinates) } ?: 0.0,
            profilePreferences.unitSystem.get(),
        )

    fun select(point: LatLng) {
        val target = DistanceTarget.SingleLocation.MapPoint(point.toCoordinates())
        sort.target = target.location
        filters.distanceFilter.measureFrom(target, hotels)
    }

    private fun LatLng.toCoordinates() = Coordinates(latitude, longitude)
}
