/*
 * Builds the real Dagger graph of the location picker from a start point and a Single's emitter,
 * then attaches a hand-written view. It checks that the presenter moves the camera to the start
 * point and resolves the Single with the first applied point. The view records camera moves in
 * shown and feeds apply clicks through a PublishSubject.
 */
package com.calbelor.feature.locationpicker

import com.calbelor.dependencies.locationPickerFeatureDependencies
import com.ixdelia.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The picker opens at the caller's point and resolves the caller's Single with the applied one. */
@RunWith(RobolectricTestRunner::class)
class LocationPickerFeatureComponentTest {

    private val applies = PublishSubject.create<LatLng>()
    private val shown = mutableListOf<LatLng>()
    private val view = object : LocationPickerView {
        override fun moveCameraTo(location: LatLng) {
            shown += location
        }

        override fun applyClicks(): Observable<LatLng> = applies
    }

    @Test
    fun `the applied point resolves the caller's Single`() {
        val moscow = LatLng(55.75, 37.61)
        val picked = LatLng(55.70, 37.50)
        // Single.create runs this block when test() subscribes, so the component is built and the
        // view attached inside that subscription.
        val result = Single.create<LatLng> { emitter ->
            DaggerLocationPickerFeatureComponent.factory()
                .create(locationPickerFeatureDependencies(moscow, emitter))
                .presenter()
                .attachView(view)
        }.test()

        assertEquals(listOf(moscow), shown)
        result.assertNoValues()
        applies.onNext(picked)
        // A Single delivers at most one value, so the later apply of the start point leaves picked
        // as the result.
        applies.onNext(moscow)
        result.assertValue(picked)
    }
}
