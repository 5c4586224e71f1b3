/*
 * Draws a multi-leg flight route on a Google map and moves a plane marker along it as a search
 * progresses. Construction adds city markers and one dotted polyline per leg, sampled from a
 * Bezier interpolator, then starts loading the plane icon; the plane marker exists only after that
 * load delivers a bitmap. setProgress places the plane on the route until progress nears the end,
 * when the plane flies an arc to the last city and then circles it without end. All placement goes
 * through the swappable routeInterpolator, and clear removes the map objects, stops animation and
 * drops the icon load.
 */
package ru.cyvatix.ui.views.map

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.animation.LinearInterpolator

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

import io.reactivex.disposables.Disposable

import ru.cyvatix.base.R
import ru.cyvatix.repositories.plane.PlaneImageCacher
import ru.cyvatix.ui.views.map.interpolator.ArcInterpolator
import ru.cyvatix.ui.views.map.interpolator.BezierInterpolator
import ru.cyvatix.ui.views.map.interpolator.CircleInterpolator
import ru.cyvatix.ui.views.map.interpolator.MapRouteInterpolator

/**
 * segments must be non-empty, since init calls first() on the city markers. max is the divisor
 * that turns setProgress values into a 0..1 fraction, and initialProgress is applied once the
 * plane icon has loaded.
 */
class PlanePathDelegateImpl(
    private val context: Context,
    private val map: GoogleMap,
    private val planeImageCacher: PlaneImageCacher,
    private val max: Int,
    private val segments: MutableList<PlanePathDelegate.RouteSegment>,
    private val initialProgress: Int
) : PlanePathDelegate {

    private val textMarkerCreator: TextMarkerCreator = TextMarkerCreator(context)

    private val planetDotWidth = context.resources.getDimensionPixelSize(R.dimen.searching_plane_path_dot_width).toFloat()
    private val planePathDotOffset = context.resources.getDimensionPixelSize(R.dimen.searching_plane_path_dot_offset).toFloat()
    private val dotColor = context.resources.getColor(R.color.searching_map_path)

    private val segmentsBounds: LatLngBounds
    private val cityMarkers: MutableList<Marker> = mutableListOf()
    private var routePolylines: MutableList<Polyline> = mutableListOf()
    private val projection: Projection

    /**
     * Starts as the Bezier route and is replaced by an arc and then a circle interpolator, so
     * every later drawPlaneState call follows whichever shape is current.
     */
    private var routeInterpolator: MapRouteInterpolator

    private var floatProgress: Float = 0f
    private var planeMarker: Marker? = null
    /**
     * Holds the running arc animator and later the endless circle animator; while it is non-null,
     * startCircleFlight does nothing.
     */
    private var circleAnimator: Animator? = null
    private var searchCompleted: Boolean = false

    /**
     * Kept so clear can dispose a pending icon load, which stops a plane marker being added after
     * the map was cleared.
     */
    private var planeLoadDisposable: Disposable? = null

    init {
        clear()
        val segmentsBoundsBuilder = LatLngBounds.Builder()
        segments.forEach {
            segmentsBoundsBuilder.include(it.from)
            segmentsBoundsBuilder.include(it.to)
        }
        segmentsBounds = segmentsBoundsBuilder.build()

        projection = map.maxProjection()
        val points = segments.map { it.from to it.to }.toMutableList()
        routeInterpolator = BezierInterpolator(projection, points)

        drawCityMarkers(segments)
        drawRoute()

        // Only the angle is taken from t = 0.1; the start position is the first city marker, so
        // the plane sits on the origin but already points along the route.
        val interpolation = routeInterpolator.interpolate(0.1f)
        val defaultAngle = interpolation.angle
        val defaultPosition = cityMarkers.first().position
        drawPlane(defaultAngle, defaultPosition)
    }

    /**
     * For MOW→IST then IST→NYC this adds markers MOW, IST and NYC in that order, so the shared IST
     * appears once and the first marker is the first origin.
     */
    private fun drawCityMarkers(segments: MutableList<PlanePathDelegate.RouteSegment>) {
        var previousDestination: PlanePathDelegate.RouteSegment? = null
        segments.forEach { segment ->
            val origin = segment.fromIata
            val destination = segment.toIata
            val originLocation = segment.from
            val destinationLocation = segment.to

            val destinationMarker = textMarkerCreator.create(destination)
            // The origin marker is skipped when it continues from the previous segment's destination
            val originMarker =
                if (previousDestination?.toIata != origin) {
                    textMarkerCreator.create(origin)
                } else {
                    null
                }

            originMarker?.let { cityMarkers.add(createCityMarker(originMarker, originLocation)) }
            cityMarkers.add(createCityMarker(destinationMarker, destinationLocation))

            previousDestination = segment
        }
    }

    /**
     * zIndex 1 keeps city labels below the plane marker, which uses zIndex 2.
     */
    private fun createCityMarker(markerIcon: BitmapDescriptor, location: LatLng): Marker {
        val markerOptions = MarkerOptions().apply {
            position(location)
            zIndex(1f)
            icon(markerIcon)
            anchor(0.5f, 0.5f)
        }
        return map.addMarker(markerOptions)
    }

    /**
     * Only blocks a later start of the end-of-route flight; a flight that has already started
     * keeps running.
     */
    override fun searchCompleted() {
        searchCompleted = true
    }

    private fun drawRoute() {
        // Samples the route at 500 points and groups them into one polyline per leg
        val pointsByLegs = mutableMapOf<Float, MutableList<LatLng>>()
        (1L..500L).map { (it.toFloat() / 500L) }
                .forEach {
                    val interpolation = routeInterpolator.interpolate(it)
                    val latLng = interpolation.position
                    // The segment index is used as the map key, so each leg gets its own polyline.
                    val leg = interpolation.segmentIndex.toFloat()

                    pointsByLegs.getOrPut(leg) { mutableListOf() }.add(latLng)
                    pointsByLegs[leg]!!.add(latLng)
                }

        pointsByLegs.forEach {
            routePolylines.add(createRoutePolyline(it.value))
        }
    }

    private fun createRoutePolyline(positions: MutableList<LatLng>): Polyline {
        val polylineOptions = PolylineOptions().apply {
            add(*positions.toTypedArray())
            geodesic(true)
            jointType(JointType.ROUND)
            width(planetDotWidth)
            color(dotColor)
            // Each repeat of the pattern is a gap of planePathDotOffset pixels followed by a dot,
            // which gives the dotted line.
            pattern(listOf(Gap(planePathDotOffset), Dot()))
        }
        return map.addPolyline(polylineOptions)
    }

    private fun drawPlane(defaultAngle: Float, defaultPosition: LatLng) {
        // The cached bitmap is tried first; any error is replaced by the bundled drawable, so the
        // subscribe callback gets a bitmap either way.
        planeLoadDisposable = planeImageCacher.getBitmapFromCache()
                .onErrorReturn { BitmapFactory.decodeResource(context.resources, PLANE_ICON) }
                .subscribe { bitmap -> handlePlaneIconLoaded(defaultAngle, defaultPosition, bitmap) }
    }

    private fun handlePlaneIconLoaded(defaultAngle: Float, defaultPosition: LatLng, bitmap: Bitmap) {
        val planeMarkerOptions = MarkerOptions().apply {
            icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            rotation(defaultAngle)
            zIndex(2f)
            anchor(0.5f, 0.5f)
            position(defaultPosition)
        }

        planeMarker = map.addMarker(planeMarkerOptions)
        // Until this runs, planeMarker is null, so earlier setProgress calls move nothing and
        // cannot start the end-of-route flight.
        setProgress(initialProgress)
    }

    override fun setProgress(progress: Int) {
        // Float division: with max 200, progress 100 gives 0.5 and the plane is drawn mid-route;
        // progress 200 gives 1.0 and starts the flight. When max is 0 and progress is 0, the
        // result is NaN, so neither branch runs.
        floatProgress = progress.toFloat() / max
        when {
            // At or past 0.999 after searchCompleted, neither branch matches and the plane stays
            // where it is.
            floatProgress >= 0.999 && !searchCompleted -> startCircleFlight()
            floatProgress < 0.999 -> drawPlaneState(floatProgress)
        }
    }

    private fun drawPlaneState(progress: Float) {
        routeInterpolator.interpolate(progress).let {
            planeMarker?.rotation = it.angle
            planeMarker?.position = it.position
        }
    }

    private fun startCircleFlight() {
        if (circleAnimator == null) {
            val destination = segments.lastOrNull()?.to
            destination?.let { dest -> planeMarker?.let { marker -> startArcAnimation(marker, dest) } }
        }
    }

    /**
     * The arc starts from the plane's current heading and reaches the city in 4 s of linear time.
     */
    private fun startArcAnimation(planeMarker: Marker, cityLocation: LatLng) {
        routeInterpolator = ArcInterpolator(projection, cityLocation, planeMarker.rotation, 0.2f, segmentsBounds)
        circleAnimator?.cancel()
        val arcAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 4000L
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val animVal = animator.animatedValue as Float
                drawPlaneState(animVal)
            }
            addListener(object : Animator.AnimatorListener {
                private var cancelled = false
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Android also calls onAnimationEnd after a cancel, so the flag stops a
                    // cancelled arc from starting the circle.
                    if (!cancelled) startCircleAnimation(planeMarker, cityLocation)
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }
                override fun onAnimationStart(animation: Animator) {}
            })
        }
        arcAnimator.start()
        circleAnimator = arcAnimator
    }

    private fun startCircleAnimation(marker: Marker, cityLocation: LatLng) {
        val planeLocation = marker.position
        // The circle goes round the city and passes through wherever the arc left the plane, so
        // there is no visible jump.
        routeInterpolator = CircleInterpolator(projection, cityLocation, planeLocation)
        val circleStartAnimator = circleAnimator
        // When this is reached from the arc's end callback, this cancels the animator that has
        // just finished.
        circleStartAnimator?.cancel()
        circleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 8000L
            interpolator = LinearInterpolator()
            addUpdateListener { anim ->
                val animVal = anim.animatedValue as Float
                drawPlaneState(animVal)
            }
            // It repeats every 8 s until clear cancels it.
            repeatCount = ValueAnimator.INFINITE
        }
        circleAnimator?.start()
    }

    /**
     * It also runs from init while the lists are still empty. It does not reset searchCompleted or
     * routeInterpolator.
     */
    override fun clear() {
        cityMarkers.forEach { it.remove() }
        routePolylines.forEach { it.remove() }
        planeMarker?.remove()
        circleAnimator?.cancel()
        cityMarkers.clear()
        routePolylines.clear()

        // Disposing first and then nulling the field means a second clear cannot act on a stale
        // subscription.
        planeLoadDisposable?.dispose()

        planeLoadDisposable = null
        planeMarker = null
        circleAnimator = null
    }

    // Takes the projection at a fixed zoom level, then restores the original camera
    private fun GoogleMap.maxProjection(): Projection {
        val position = cameraPosition
        val zoomTo = CameraUpdateFactory.zoomTo(10f)
        moveCamera(zoomTo)
        val maxProjection = projection
        moveCamera(CameraUpdateFactory.newCameraPosition(position))

        return maxProjection
    }

    companion object {
        private val PLANE_ICON = R.drawable.new_plane
    }
}
