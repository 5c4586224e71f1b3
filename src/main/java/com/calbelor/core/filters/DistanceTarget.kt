package com.calbelor.core.filters

import com.calbelor.api.model.Coordinates
import com.calbelor.sdk.model.params.DestinationData

/** What the distance filter and sort measure from, and the results map marks. */
sealed class DistanceTarget {

    /** One place: the searched city's centre, the searched point of interest, or the point searched on the map. */
    sealed class SingleLocation : DistanceTarget() {

        abstract val location: Coordinates

        data class CityCenter(override val location: Coordinates) : SingleLocation()

        data class Poi(val poi: com.calbelor.api.model.Poi) : SingleLocation() {
            override val location get() = poi.coordinates
        }

        data class MapPoint(override val location: Coordinates) : SingleLocation()
    }

    companion object {
        /** A city or hotel search measures from the city's centre. */
        fun of(destination: DestinationData): SingleLocation = when (destination) {
            is DestinationData.City, is DestinationData.Hotel -> SingleLocation.CityCenter(destination.location)
            is DestinationData.Poi -> SingleLocation.Poi(destination.poiData)
            is DestinationData.MapPoint -> SingleLocation.MapPoint(destination.location)
        }
    }
}
