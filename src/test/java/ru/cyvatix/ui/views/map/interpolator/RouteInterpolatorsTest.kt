/*
 * Checks, under Robolectric with native graphics, where the route interpolators put the plane for
 * a given progress, using one zoom-3 projection centred on Istanbul over a 1080 x 1920 viewport.
 * For the Bezier route, progress 0 and 1 must fall on the first origin and the last destination.
 * Legs that join give a single end in endsOfSegments. Legs that do not join give two ends, and
 * progress just past the first end jumps to the second contour's origin. For the circle and the
 * arc, the test checks only their start and end points.
 */
package ru.cyvatix.ui.views.map.interpolator

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The searching screen's plane route over Moscow -> Istanbul -> New York (one contour) and back to Moscow apart (a second one). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RouteInterpolatorsTest {

    private val moscow = LatLng(55.75, 37.62)
    private val istanbul = LatLng(41.01, 28.98)
    private val newYork = LatLng(40.71, -74.0)
    /**
     * At zoom 3 this projection's world is 256 * 2^3 = 2048 px wide, so one pixel is 360 / 2048,
     * about 0.18 degree of longitude, which sits inside assertNear's 0.3 tolerance.
     */
    private val projection = Projection(3f, istanbul, 1080, 1920)

    private fun assertNear(expected: LatLng, actual: LatLng) {
        // One screen pixel at zoom 3 is about 0.2 degree.
        assertEquals(expected.latitude, actual.latitude, 0.3)
        assertEquals(expected.longitude, actual.longitude, 0.3)
    }

    @Test
    fun `the plane starts on the origin, ends on the destination, and a new contour begins where the first ends`() {
        val route = BezierInterpolator(projection, listOf(moscow to istanbul, istanbul to newYork, newYork to moscow))

        assertNear(moscow, route.interpolate(0f).position)
        assertEquals(0f, route.interpolate(0f).segmentIndex)
        // All three legs are joined, so they make one contour that ends at 1.
        assertEquals(listOf(1f), route.endsOfSegments)
        assertNear(moscow, route.interpolate(1f).position)

        val apart = BezierInterpolator(projection, listOf(moscow to istanbul, newYork to moscow))
        val firstEnd = apart.endsOfSegments.first()
        assertEquals(2, apart.endsOfSegments.size)
        assertNear(istanbul, apart.interpolate(firstEnd).position)
        // segmentIndex holds the progress at which the current contour starts, not a count: it is
        // 0 on the first contour and firstEnd just past it.
        assertEquals(firstEnd, apart.interpolate(firstEnd + 0.0001f).segmentIndex)
        assertNear(newYork, apart.interpolate(firstEnd + 0.0001f).position)
    }

    @Test
    fun `the circle round a city starts and ends on the plane, and the arc starts on the city`() {
        val circle = CircleInterpolator(projection, istanbul, moscow)
        assertNear(moscow, circle.interpolate(0f).position)
        assertNear(moscow, circle.interpolate(1f).position)

        val arc = ArcInterpolator(projection, istanbul, 30f, 0.2f, LatLngBounds(newYork, moscow))
        assertNear(istanbul, arc.interpolate(0f).position)
    }
}
