/*
 * Hosts a map whose centre is the picked point, and hands the point to a presenter through the
 * LocationPickerView calls. create() builds the feature's Dagger component from the caller's
 * dependencies. The base class gets the presenter from that component, and gets the component back
 * through takeSnapshot and restoreStateFromSnapshot. Each fragment lifecycle step is forwarded to
 * the MapView, as that view needs. moveCameraTo and applyClicks both wait for the map through
 * getMapAsync.
 */
package com.calbelor.feature.locationpicker

import android.os.Bundle
import android.view.View
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.utils.kotlin.toMapsLatLng
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.ixdelia.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.Single

/** The map with a pin in its centre; Apply hands the point under the pin to whoever opened it. */
class LocationPickerFragment :
    BaseMvpFragment<LocationPickerView, LocationPickerPresenter, LocationPickerFeatureComponent>(),
    LocationPickerView {

    /**
     * Assigned by create() or restoreStateFromSnapshot(); reading it before either one throws.
     */
    private lateinit var component: LocationPickerFeatureComponent

    override val layoutId: Int get() = R.layout.hl_fragment_search_form_location_picker

    override fun createPresenter(): LocationPickerPresenter = component.presenter()

    override fun takeSnapshot(): LocationPickerFeatureComponent = component

    override fun restoreStateFromSnapshot(snapshot: LocationPickerFeatureComponent) {
        component = snapshot
    }

    /**
     * The MapView is looked up on each call, and requireView() throws outside the span from
     * onViewCreated to onDestroyView.
     */
    private fun mapView(): MapView = requireView().findViewById(R.id.mapView)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView must receive onCreate with the saved state before any of its other lifecycle
        // calls.
        mapView().onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        mapView().onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView().onResume()
    }

    /**
     * On the way down the map is paused and stopped before the fragment's own step, mirroring the
     * way up, where super runs first.
     */
    override fun onPause() {
        mapView().onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView().onStop()
        super.onStop()
    }

    /**
     * The map belongs to the view, so it is destroyed with the view rather than with the fragment.
     */
    override fun onDestroyView() {
        mapView().onDestroy()
        super.onDestroyView()
    }

    /**
     * Moves the camera without animation once the map is ready, centring it on location at zoom
     * 13.
     */
    override fun moveCameraTo(location: LatLng) = mapView().getMapAsync { map ->
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location.toMapsLatLng(), ZOOM))
    }

    /**
     * Each apply tap becomes one Single, and flatMapSingle merges their results into a single
     * stream of points.
     */
    override fun applyClicks(): Observable<LatLng> =
        requireView().findViewById<View>(R.id.applyBtn).singleClicks().flatMapSingle {
            // The camera target is the centre of the map, which is where the pin sits. The Google
            // LatLng is converted back to the ixdelia LatLng type before it is emitted.
            Single.create<LatLng> { emitter ->
                mapView().getMapAsync { map -> map.cameraPosition.target.let { emitter.onSuccess(LatLng(it.latitude, it.longitude)) } }
            }
        }

    companion object {
        /** Near enough to tell a city's districts apart. */
        private const val ZOOM = 13f

        /**
         * Each call builds a fresh component, so every opened picker has its own initial point and
         * result emitter.
         */
        fun create(dependencies: LocationPickerFeatureDependencies): LocationPickerFragment =
            LocationPickerFragment().apply { component = DaggerLocationPickerFeatureComponent.factory().create(dependencies) }
    }
}
