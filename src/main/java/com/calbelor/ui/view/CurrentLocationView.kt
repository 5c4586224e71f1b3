package com.calbelor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.calbelor.core.location.di.CoreLocationComponent
import com.ixdelia.maps.model.LatLng
import cyvatix.common.ui.util.MonkeySafeClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * A "my location" row: a tap reads the user's last known location and hands it to the listener.
 * Nothing is handed over while location access is not granted or the device has no fix.
 */
class CurrentLocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var request: Disposable? = null

    fun setLocationListener(listener: (LatLng) -> Unit) {
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                request?.dispose()
                request = CoreLocationComponent.get().lastKnownLocationProvider()
                    .lastKnownCoordinates()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ listener(LatLng(it.lat, it.lon)) }, Timber::w)
            }
        })
    }

    override fun onDetachedFromWindow() {
        request?.dispose()
        super.onDetachedFromWindow()
    }
}
