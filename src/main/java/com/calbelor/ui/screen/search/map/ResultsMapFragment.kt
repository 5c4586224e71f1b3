/*
 * Draws the search results over a platform map as plain label views rather than map markers. Each
 * bindTo waits for the map, clears the overlay layer and places one view per hotel, cluster or
 * point at the pixel spot the projection gives at that moment. Camera stops, with the projection
 * and zoom, and taps on the map, labels, clusters and the card all reach the presenter through one
 * relay of view actions. create() builds the interactor and presenter from the app's component
 * singletons and the current search, and the presenter is also the snapshot that
 * restoreStateFromSnapshot puts back. The MapView receives the fragment's create, start, resume,
 * pause, stop and destroy calls.
 */
package com.calbelor.ui.screen.search.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.core.favorites.di.CoreFavoritesComponent
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor
import com.calbelor.ui.screen.search.SearchFragment
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.ui.screen.search.map.interactor.ResultsClusterer
import com.calbelor.ui.screen.search.map.interactor.ResultsMapInteractor
import com.calbelor.utils.di.CoreUtilsComponent
import com.calbelor.utils.kotlin.toLatLng
import com.calbelor.utils.kotlin.toMapsLatLng
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.Projection
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.model.LatLng
import com.ixdelia.utils.BuildInfo
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The search results on a map: a marker for each hotel (its price, or its name without one) or for each cluster of
 * hotels close on screen (how many), and for the places searched and the city's airports; the picked hotel's card
 * opens its hotel screen.
 */
internal class ResultsMapFragment :
    BaseMvpFragment<ResultsMapContract.View, ResultsMapPresenter, ResultsMapPresenter>(),
    ResultsMapContract.View {

    /**
     * Must be set, by create() or restoreStateFromSnapshot, before createPresenter reads it.
     */
    private lateinit var presenter: ResultsMapPresenter
    /**
     * Gathers camera stops and every tap on this screen; viewActions hands it to the presenter.
     */
    private val viewActions = PublishRelay.create<ViewAction>()

    override val layoutId: Int get() = R.layout.hl_fragment_results_map

    override fun createPresenter(): ResultsMapPresenter = presenter

    /**
     * The presenter itself is the saved state, so restoring puts back the same instance with
     * whatever it held.
     */
    override fun takeSnapshot(): ResultsMapPresenter = presenter

    override fun restoreStateFromSnapshot(snapshot: ResultsMapPresenter) {
        presenter = snapshot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The map is created and its listeners requested before the base class's onViewCreated
        // runs.
        mapView().onCreate(savedInstanceState)
        mapView().getMapAsync { map ->
            map.setOnCameraIdleListener { viewActions.accept(ViewAction.OnCameraChange(map.projection, map.cameraPosition.zoom)) }
            // A tap on the map is sent as OnMapClick.
            map.setOnMapClickListener { viewActions.accept(ViewAction.OnMapClick) }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        mapView().onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView().onResume()
    }

    override fun onPause() {
        // Paused and stopped before super, mirroring start and resume, which run after super.
        mapView().onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView().onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Destroyed with the fragment's view, which the MapView belongs to.
        mapView().onDestroy()
        super.onDestroyView()
    }

    /**
     * Looked up on each call; requireView throws once the view is gone, so calls belong between
     * onViewCreated and onDestroyView.
     */
    private fun mapView(): MapView = requireView().findViewById(R.id.resultsMap)

    /**
     * Without a zoom it zooms in by SPLIT_ZOOM_STEP from the current level: at zoom 12 a cluster
     * tap lands at 14, centred on the cluster.
     */
    private fun moveCamera(position: LatLng, zoom: Float?) = mapView().getMapAsync { map ->
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position.toMapsLatLng(), zoom ?: map.cameraPosition.zoom + SPLIT_ZOOM_STEP))
    }

    override fun moveCameraToPosition(position: LatLng) = moveCamera(position, ZOOM)

    override fun moveCameraToSplitCluster(cluster: Cluster<out MapItem>) = moveCamera(cluster.position, null)

    /**
     * The user's spot is shown at the city zoom of 10, and the move is never animated, whatever
     * anim says.
     */
    override fun moveCameraToShowUserLocation(latLng: LatLng, anim: Boolean) = moveCamera(latLng, ZOOM)

    /** The map has no my-location button in this build, so nothing asks for the user's location here. */
    override fun showLocationPermissionDialog(buildInfo: BuildInfo) = Unit

    override fun showLocationChangedDialog() = Unit

    override fun setMyLocationButtonState(active: Boolean) = Unit

    override fun showUserLocationUnavailable() = Unit

    override fun viewActions(): Observable<ViewAction> = viewActions

    /**
     * Every model is drawn only once the map is ready, using the projection it has at that moment.
     */
    override fun bindTo(viewModel: ResultsMapModel.ViewModel) {
        // No screen of this build picks a zone of points of interest, so only the full model is drawn.
        if (viewModel is ResultsMapModel.ViewModel.FullModel) mapView().getMapAsync { map -> draw(map.projection, viewModel) }
    }

    private fun draw(projection: Projection, model: ResultsMapModel.ViewModel.FullModel) {
        val layer = requireView().findViewById<FrameLayout>(R.id.markersLayer)
        // Cleared first, so labels from the previous model or camera position never linger.
        layer.removeAllViews()
        // Items kept out of clustering get one label each.
        model.unclustered.forEach { layer.addMarker(projection, it) }
        (model.hotels + model.hotelsWithoutPrices).forEach { cluster ->
            val single = cluster.items.singleOrNull()
            // A one-item cluster is drawn as that item, so a lone hotel shows its own price or
            // name and sends its own marker tap.
            if (single != null) layer.addMarker(projection, single)
            else {
                // The first item decides the look: a priced hotel gives the priced cluster layout,
                // anything else the unpriced one.
                val layout = if (cluster.items.first() is MapItem.Hotel.HotelWithPrice) R.layout.hl_results_map_annotation_view_hotel_with_price_cluster
                else R.layout.hl_results_map_annotation_view_hotel_without_price
                // The label is the count, e.g. "7" for seven hotels; a tap sends the whole
                // cluster.
                layer.addMarker(projection, cluster.position, layout, cluster.items.size.toString()) { viewActions.accept(ViewAction.OnClusterClick(cluster)) }
            }
        }
        // Only a selected hotel gets the card; a selected non-hotel item or no selection hides it.
        val picked = ((model.selectedItem as? ResultsMapModel.ViewModel.SelectedItem.Item)?.data as? MapItem.Hotel)
        requireView().findViewById<TextView>(R.id.selectedHotel).apply {
            isVisible = picked != null
            picked ?: return@apply
            // The name and, for a priced hotel whose price string is not null, the price, joined
            // by " · "; otherwise just the name.
            text = listOfNotNull(picked.hotelData.hotel.name, (picked as? MapItem.Hotel.HotelWithPrice)?.priceString).joinToString(" · ")
            setOnClickListener { viewActions.accept(ViewAction.OnSelectedHotelClick(picked.hotelData)) }
        }
    }

    /**
     * Chooses each item's layout and label: a priced hotel without a price string falls back to
     * its name, and points use their own label.
     */
    private fun FrameLayout.addMarker(projection: Projection, item: MapItem) {
        val (layout, label) = when (item) {
            is MapItem.Hotel.HotelWithPrice ->
                R.layout.hl_results_map_annotation_view_hotel_with_price to (item.priceString ?: item.hotelData.hotel.name)
            is MapItem.Hotel.HotelWithoutPrice -> R.layout.hl_results_map_annotation_view_hotel_without_price to item.hotelData.hotel.name
            is MapItem.DestinationHotel -> R.layout.hl_results_map_annotation_view_destination_hotel to item.hotelData.hotel.name
            is MapItem.DestinationPoint -> R.layout.hl_results_map_annotation_view_poi to item.label
            is MapItem.DistanceTarget -> R.layout.hl_results_map_annotation_view_poi to item.label
            is MapItem.Poi -> R.layout.hl_results_map_annotation_view_poi to item.label
        }
        // Every single label sends its item on tap.
        addMarker(projection, item.point, layout, label) { viewActions.accept(ViewAction.OnMarkerClick(item)) }
    }

    /**
     * Each label is offset from its laid-out spot by the projection's pixel coordinates, so it
     * does not follow camera moves until the next bindTo.
     */
    private fun FrameLayout.addMarker(projection: Projection, point: LatLng, @LayoutRes layout: Int, label: String, onClick: () -> Unit) {
        // Each of these layouts needs a TextView as its root, or the cast throws.
        val marker = LayoutInflater.from(context).inflate(layout, this, false) as TextView
        marker.text = label
        val screen = projection.toScreenLocation(point.toMapsLatLng())
        marker.translationX = screen.x.toFloat()
        marker.translationY = screen.y.toFloat()
        marker.setOnClickListener { onClick() }
        addView(marker)
    }

    companion object {
        /** A city with its airports. */
        private const val ZOOM = 10f
        /** A tapped cluster zooms in this much. */
        private const val SPLIT_ZOOM_STEP = 2f

        /** The map of the current search's results. */
        fun create(): ResultsMapFragment {
            val searchRepository = CalbelorSdkComponent.get().searchRepository()
            // Throws if no search has emitted yet; the results screen enables its map button only
            // once the filtered list has hotels.
            val searchParams = checkNotNull(searchRepository.searchStream.value).initialData.searchParams
            val coreSearch = CoreSearchComponent.get()
            // Every repository and formatter comes from the app's component singletons; the
            // PoiZoneSelectorInteractor here never emits a zone.
            val interactor = ResultsMapInteractor(
                searchRepository = searchRepository,
                filtersRepository = CoreFiltersComponent.get().filtersRepository(),
                searchParams = searchParams,
                stringProvider = CoreUtilsComponent.get().stringProvider(),
                clusterer = ResultsClusterer(),
                profilePreferences = CoreProfileComponent.get().profilePreferences(),
                favoritesRepository = CoreFavoritesComponent.get().favoritesRepository(),
                priceFormatter = coreSearch.priceFormatter(),
                currencySignFormatter = coreSearch.currencySignFormatter(),
                poiZoneSelectorInteractor = PoiZoneSelectorInteractor(),
            )
            return ResultsMapFragment().apply {
                // The presenter centres on the searched destination and opens a picked hotel
                // through SearchFragment.openHotelScreen, the same route the results list uses.
                presenter = ResultsMapPresenter(
                    interactor, searchParams.destinationData.location.toLatLng(), SearchFragment::openHotelScreen, CoreUtilsComponent.get().rxSchedulers(),
                )
            }
        }
    }
}
