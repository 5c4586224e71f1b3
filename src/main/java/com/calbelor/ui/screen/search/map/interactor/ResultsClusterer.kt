/*
 * The hotel and place lists are handed in through the setters and only kept, while each cluster
 * call reads the latest kept lists and groups them against the camera's current projection and
 * zoom. The caller can therefore set new lists whenever the search results change and call cluster
 * again on every camera move, without the two being tied in order. Each call builds a fresh result
 * and changes no state.
 */
package com.calbelor.ui.screen.search.map.interactor

import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.utils.kotlin.toMapsLatLng
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem.Hotel.HotelWithPrice
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem.Hotel.HotelWithoutPrice
import com.google.android.gms.maps.Projection
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.model.LatLng

/**
 * Groups the hotel markers that would overlap on screen: the hotels whose points fall in one square of [CELL_PX]
 * pixels make one cluster at their mean point, those with a price apart from those without; from
 * [MAX_CLUSTERING_ZOOM] on, every hotel stands alone. The other places are never clustered.
 */
internal class ResultsClusterer {

    /**
     * hotelsWithPriceItems is the same filtered list the priced clusters were grouped from, handed
     * back flat alongside the clusters.
     */
    data class ClusterResult(
        val hotelsWithPriceClusters: List<Cluster<HotelWithPrice>>,
        val hotelsWithoutPriceClusters: List<Cluster<HotelWithoutPrice>>,
        val unclusteredItems: List<MapItem>,
        val hotelsWithPriceItems: List<MapItem.Hotel>,
    )

    /**
     * A plain Cluster built here: the position is given by the caller rather than worked out from
     * the items.
     */
    private data class Group<T>(override val position: LatLng, override val items: Collection<T>) : Cluster<T>

    /**
     * Volatile because the lists may be set on one thread and read by cluster on another; each set
     * replaces the whole list rather than changing it.
     */
    @Volatile
    private var hotels: List<MapItem.Hotel> = emptyList()

    @Volatile
    private var unclusteredItems: List<MapItem> = emptyList()

    fun setHotels(hotels: List<MapItem.Hotel>) {
        this.hotels = hotels
    }

    fun setUnclusteredItems(items: List<MapItem>) {
        unclusteredItems = items
    }

    /**
     * The priced hotels are filtered once and the same list both feeds the clusters and is
     * returned flat.
     */
    fun cluster(projection: Projection, zoomLevel: Float): ClusterResult {
        val withPrice = hotels.filterIsInstance<HotelWithPrice>()
        return ClusterResult(
            hotelsWithPriceClusters = group(withPrice, projection, zoomLevel),
            hotelsWithoutPriceClusters = group(hotels.filterIsInstance<HotelWithoutPrice>(), projection, zoomLevel),
            unclusteredItems = unclusteredItems,
            hotelsWithPriceItems = withPrice,
        )
    }

    private fun <T : MapItem> group(items: List<T>, projection: Projection, zoomLevel: Float): List<Cluster<T>> {
        // At zoom 17 exactly or more, each item becomes a one-item Group at its own point, so no
        // two hotels ever merge.
        if (zoomLevel >= MAX_CLUSTERING_ZOOM) return items.map { Group(it.point, listOf(it)) }
        return items
            .groupBy { item ->
                val point = projection.toScreenLocation(item.point.toMapsLatLng())
                // floorDiv rounds towards minus infinity, so a point just left of the screen at x
                // = -1 falls in cell -1, while x = 99 falls in cell 0; plain division would put
                // both in cell 0.
                Math.floorDiv(point.x, CELL_PX) to Math.floorDiv(point.y, CELL_PX)
            }
            .values
            .map { group -> Group(LatLng(group.map { it.point.latitude }.average(), group.map { it.point.longitude }.average()), group) }
    }

    private companion object {
        const val CELL_PX = 100
        const val MAX_CLUSTERING_ZOOM = 17f
    }
}
