package com.calbelor.ui.screen.search.map

import com.calbelor.sdk.model.GodHotel
import com.google.android.gms.maps.Projection
import com.ixdelia.maps.model.LatLng

/** What the search results map shows and what the user does on it. */
internal interface ResultsMapModel {

    sealed class ViewModel {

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
    }
}
