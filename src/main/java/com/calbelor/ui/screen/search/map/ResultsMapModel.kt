package com.calbelor.ui.screen.search.map

import com.calbelor.sdk.model.GodHotel
import com.google.android.gms.maps.Projection
import com.calbelor.ui.screen.map.poizone.selector.PoiZone
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.model.LatLng

/** What the search results map shows and what the user does on it. */
internal interface ResultsMapModel {

    sealed class ViewModel {

        /**
         * The map's markers: the hotels with and without a price in clusters (a cluster of one is a single hotel), the
         * [unclustered] places, what the camera first shows ([view]), the picked marker, and whether the price
         * markers make sense (the price filter is available).
         */
        data class FullModel(
            val hotels: List<Cluster<MapItem.Hotel.HotelWithPrice>>,
            val hotelsWithoutPrices: List<Cluster<MapItem.Hotel.HotelWithoutPrice>>,
            val unclustered: List<MapItem>,
            val view: GeneralView,
            val selectedItem: SelectedItem,
            val priceClustersButtonVisible: Boolean,
        ) : ViewModel()

        /** What the camera shows first: the [hotels] around the [center], at least [centerRadiusMeters] around it. */
        data class GeneralView(val hotels: List<MapItem.Hotel>, val center: LatLng, val centerRadiusMeters: Double)

        /** The points of interest of the zone picked to be shown. */
        data class PoiZoneModel(val zone: PoiZone) : ViewModel()

        /** A marker of the map at [point]. */
        sealed class MapItem {
            abstract val point: LatLng

            sealed class Hotel : MapItem() {
                abstract val hotelData: GodHotel

                /** A hotel with rooms (or not known to have none); [priceString] is null while it has no offer. */
                data class HotelWithPrice(
                    override val point: LatLng,
                    override val hotelData: GodHotel,
                    val priceString: String?,
                    val currencySign: String,
                    val isFavorite: Boolean,
                ) : Hotel()

                /** A hotel without rooms for the search's dates. */
                data class HotelWithoutPrice(
                    override val point: LatLng,
                    override val hotelData: GodHotel,
                ) : Hotel()
            }

            /** The hotel searched for. */
            data class DestinationHotel(override val point: LatLng, val hotelData: GodHotel) : MapItem()

            /** The point of interest or map point searched around. */
            data class DestinationPoint(override val point: LatLng, val label: String) : MapItem()

            /** What the distances are measured from, unless it is the searched point itself. */
            data class DistanceTarget(
                override val point: LatLng,
                val label: String,
                val distanceTarget: com.calbelor.core.filters.DistanceTarget,
            ) : MapItem()

            /** A point of interest of the city, e.g. an airport. */
            data class Poi(override val point: LatLng, val label: String, val poiCategory: String) : MapItem()
        }

        /** The marker or cluster the user picked, if any. */
        sealed class SelectedItem {
            object None : SelectedItem()
            data class Item(val data: MapItem) : SelectedItem()
            data class Cluster(val data: List<MapItem>) : SelectedItem()
        }
    }

    sealed class ViewAction {
        /** The camera moved: where the map shows what, at which zoom. */
        data class OnCameraChange(val projection: Projection, val zoomLevel: Float) : ViewAction()

        /** A marker of one place was tapped. */
        data class OnMarkerClick(val item: ViewModel.MapItem) : ViewAction()

        /** A marker of several hotels was tapped. */
        data class OnClusterClick(val cluster: Cluster<out ViewModel.MapItem>) : ViewAction()

        /** The map was tapped away from the markers. */
        object OnMapClick : ViewAction()

        /** The picked hotel's card was tapped. */
        data class OnSelectedHotelClick(val hotel: GodHotel) : ViewAction()
    }
}
