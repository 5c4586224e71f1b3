/*
 * Checks DestinationPickerAdapter on its own, with clicks sent into a PublishRelay whose
 * TestObserver records them. bind() creates and binds a holder for a position as a RecyclerView
 * would. setData with search groups yields a title row before each non-empty group. setData with
 * history and locations yields the start list: fixed rows, then the groups that have entries.
 * allowLastKnownLocation is also used by DestinationPickerFromStartTest.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Poi
import com.calbelor.sdk.model.params.DestinationData
import com.jakewharton.rxrelay2.PublishRelay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import ru.cyvatix.base.R

@RunWith(RobolectricTestRunner::class)
class DestinationPickerAdapterTest {

    private val app = RuntimeEnvironment.getApplication()
    private val parent = FrameLayout(app)
    private val actions = PublishRelay.create<DestinationPickerView.ViewAction>()
    /**
     * Subscribed at construction, before any click, since a PublishRelay does not replay.
     */
    private val observer = actions.test()
    private val adapter = DestinationPickerAdapter(actions)

    private fun city(name: String, parentNames: String = "") = City(
        1, "NYC", name, name, name, "USA", "US", 1, "USA", "USA", "USA",
        Coordinates(40.7, -74.0), 1, emptyList(), emptyList(), false, parentNames,
    )

    /**
     * Asks the adapter for the position's view type first, so each holder is created for the type
     * bind expects.
     */
    private fun bind(position: Int): RecyclerView.ViewHolder =
        adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }

    @Test
    fun `search results come in groups with a title each, empty groups left out, airports apart from other places`() {
        val airport = DestinationData.Poi(Poi(7, "JFK", "airport", Coordinates(40.6, -73.8)), "New York")
        val museum = DestinationData.Poi(Poi(8, "MoMA", "museum", Coordinates(40.76, -73.98)), null)
        // Arguments are cities, hotels (empty here), airports and other places.
        adapter.setData(listOf(DestinationData.City(city("New York"), 3)), emptyList(), listOf(airport), listOf(museum))

        // Six rows: 0 Cities title, 1 New York, 2 Airports title, 3 JFK, 4 a title for other
        // places, 5 MoMA; the empty hotels group adds no rows.
        assertEquals(6, adapter.itemCount)
        assertEquals("Cities", (bind(0).itemView as TextView).text)
        // No hotels: the next title is the airports'.
        assertEquals("Airports", (bind(2).itemView as TextView).text)
        // Airport rows and other place rows use different view types.
        assertFalse(adapter.getItemViewType(3) == adapter.getItemViewType(5))

        val cityRow = bind(1).itemView
        // No parent names: the country follows the city.
        assertEquals("New York, USA", cityRow.findViewById<TextView>(R.id.destination_name).text)
        // The hotel count 3 passed with the city becomes "3 hotels".
        assertEquals("3 hotels", cityRow.findViewById<TextView>(R.id.destination_location).text)
        cityRow.performClick()
        // The museum was given a null location name, and its row shows empty text.
        assertEquals("", bind(5).itemView.findViewById<TextView>(R.id.locationName).text)
        // Clicking the city row emitted exactly one value, equal to the DestinationData it was
        // bound with.
        assertEquals(
            listOf(DestinationPickerView.ViewAction.DestinationClicked(DestinationData.City(city("New York"), 3))),
            observer.values(),
        )
    }

    @Test
    fun `the start list leads with the map point and my location, then nearby cities and history`() {
        val hotel = DestinationData.Hotel(DestinationData.Hotel.HotelData(102, "Bowery Lofts", city("New York", "NY")))
        // Six rows: four start rows (the map point at 1, my location at 3), then the Recent
        // searches title at 4 and the hotel at 5.
        adapter.setData(history = listOf(hotel), locations = emptyList())

        assertEquals(6, adapter.itemCount)
        assertEquals("Recent searches", (bind(4).itemView as TextView).text)
        val hotelRow = bind(5).itemView
        // The location line combines the city name with its parent names, "NY" here; with empty
        // parent names the country follows instead, as in "New York, USA".
        assertEquals("New York, NY", hotelRow.findViewById<TextView>(R.id.destination_location).text)
        // Hotel history rows show the hotel icon and hide the marker icon.
        assertEquals(View.VISIBLE, hotelRow.findViewById<View>(R.id.ic_hotel).visibility)
        assertEquals(View.GONE, hotelRow.findViewById<View>(R.id.ic_marker).visibility)

        bind(1).itemView.performClick()
        assertEquals(DestinationPickerView.ViewAction.MapPointClicked, observer.values().last())

        // My location: the device's last fix, once the user allows location access.
        val myLocation = bind(3).itemView
        allowLastKnownLocation(app)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        myLocation.performClick()
        // The location arrives asynchronously, so the main looper is drained every 10 ms until a
        // second action appears or 5 seconds pass.
        val deadline = System.currentTimeMillis() + 5_000
        while (observer.valueCount() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(DestinationPickerView.ViewAction.UserLocationClicked(Coordinates(40.7, -74.0)), observer.values().last())
        // Exactly two actions: the map point click and the user location, none in between.
        assertTrue(observer.valueCount() == 2)
    }
}

/** Lets the app read the device's last fix, at 40.7, -74.0 (near New York). */
internal fun allowLastKnownLocation(app: Application) {
    val locationManager = app.getSystemService(LocationManager::class.java)
    // Enables the network provider, sets its last fix with time 1000, and grants only coarse
    // location permission.
    shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    shadowOf(locationManager).setLastKnownLocation(
        LocationManager.NETWORK_PROVIDER,
        Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 40.7; longitude = -74.0; time = 1_000 },
    )
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
}
