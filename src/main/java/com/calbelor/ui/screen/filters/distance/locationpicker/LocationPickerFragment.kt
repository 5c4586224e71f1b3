/*
 * Hosts a MapView for picking a distance target and forwards the fragment's lifecycle to it, as
 * MapView requires. Through its contract it moves the camera and shows the nearest hotel's
 * distance. It also emits the map centre each time the camera comes to rest, and each Apply tap.
 * The component is built in create with the open source bound in, and it is kept as the snapshot
 * so a restored fragment reuses it.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.utils.kotlin.toMapsLatLng
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.ixdelia.maps.model.LatLng
import io.reactivex.Observable

/** The map with a pin in its centre, over the distance target picker's opener; Apply measures from the pin. */
class LocationPickerFragment :
    BaseMvpFragment<LocationPickerContract.View, LocationPickerPresenter, LocationPickerComponent>(),
    LocationPickerContract.View {

    private lateinit var component: LocationPickerComponent

    override val layoutId: Int get() = R.layout.hl_fragment_filters_location_picker

    override fun createPresenter(): LocationPickerPresenter = component.presenter()

    override fun takeSnapshot(): LocationPickerComponent = component

    override fun restoreStateFromSnapshot(snapshot: LocationPickerComponent) {
        component = snapshot
    }

    private fun mapView(): MapView = requireView().findViewById(R.id.mapView)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes null instead of savedInstanceState, so the map restores no saved state of its
        // own.
        mapView().onCreate(null)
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
        // The map pauses and stops before the fragment's super calls, the reverse of onStart and
        // onResume, where it starts after them.
        mapView().onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView().onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The map is destroyed while the view still exists, before super tears the view down.
        mapView().onDestroy()
        super.onDestroyView()
    }

    /**
     * getMapAsync runs the move once the map is ready, so a call made before then is carried out
     * later.
     */
    override fun moveCameraTo(location: LatLng) = mapView().getMapAsync { map ->
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location.toMapsLatLng(), ZOOM))
    }

    override fun bindNearestHotelDistance(distance: String) {
        requireView().findViewById<TextView>(R.id.nearestHotelDistance).text =
            getString(R.string.hl_filters_location_picker_nearest_hotel, distance)
    }

    /**
     * Each subscription sets the map's single camera-idle listener, replacing any earlier one, and
     * emits the camera target each time the camera comes to rest.
     */
    override fun pinMoves(): Observable<LatLng> = Observable.create { emitter ->
        mapView().getMapAsync { map ->
            map.setOnCameraIdleListener { map.cameraPosition.target.let { emitter.onNext(LatLng(it.latitude, it.longitude)) } }
            // Disposing the subscription removes the listener, so the map stops emitting to a dead
            // emitter.
            emitter.setCancellable { map.setOnCameraIdleListener(null) }
        }
    }

    override fun applyClicks(): Observable<Unit> = requireView().findViewById<View>(R.id.applyBtn).singleClicks()

    companion object {
        /** Near enough to tell a city's districts apart. */
        private const val ZOOM = 13f

        // openSource goes into the component through @BindsInstance, so anything the component
        // builds can be injected with it.
        fun create(dependencies: LocationPickerDependencies, openSource: LocationPickerOpenSource): LocationPickerFragment =
            LocationPickerFragment().apply {
                component = DaggerLocationPickerComponent.builder()
                    .locationPickerDependencies(dependencies)
                    .bindOpenSource(openSource)
                    .build()
            }
    }
}
