/*
 * Stand-in for Google Play services maps' com.google.android.gms.maps.MapView (not served): only the
 * members the app calls. A plain area with no tiles; dragging a finger across it pans its map's camera by
 * as much in Web Mercator, as a real map does, and a tap without a drag is its map's click. The map is ready at once,
 * so the lifecycle calls that a real map needs forwarded have nothing to do here.
 */
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.roundToInt

class MapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val map = GoogleMap()
    private var lastX = 0f
    private var lastY = 0f
    private var dragged = false

    init {
        setBackgroundColor(Color.rgb(0xE0, 0xE8, 0xD8))
    }

    fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(map)

    fun onCreate(savedInstanceState: Bundle?) = Unit
    fun onStart() = Unit
    fun onResume() = Unit
    fun onPause() = Unit
    fun onStop() = Unit
    fun onDestroy() = Unit

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        map.resize(w, h)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) dragged = false
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            dragged = true
            val position = map.cameraPosition
            val centre = Point((width / 2f - (event.x - lastX)).roundToInt(), (height / 2f - (event.y - lastY)).roundToInt())
            val target = map.projection.fromScreenLocation(centre)
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, position.zoom))
        }
        if (event.actionMasked == MotionEvent.ACTION_UP && !dragged) {
            map.click(map.projection.fromScreenLocation(Point(event.x.roundToInt(), event.y.roundToInt())))
        }
        lastX = event.x
        lastY = event.y
        return true
    }
}
