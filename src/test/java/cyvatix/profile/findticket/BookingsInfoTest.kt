/*
 * Reads bookings through GetGateBookingsInfoUseCase, BookingsInfoRepositoryImpl and
 * BookingsInfoService pointed at a StubServer. The device token is preset in the "device_data"
 * preferences that DeviceDataProvider reads. The second test checks that DeviceDataProvider makes
 * a non-empty token and a new instance returns the same one.
 */
package cyvatix.profile.findticket

import com.landafen.stubserver.StubServer
import cyvatix.profile.findticket.data.repository.BookingsInfoRepositoryImpl
import cyvatix.profile.findticket.data.service.BookingsInfoService
import cyvatix.profile.findticket.domain.model.Booking
import cyvatix.profile.findticket.domain.usecase.GetGateBookingsInfoUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.source.DeviceDataProvider

/** A seller's bookings made by this device's token, from the stand-in server (bookingsinfo.json). */
@RunWith(RobolectricTestRunner::class)
class BookingsInfoTest {

    private val server = StubServer(port = 0).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun `the seller's bookings of this device's token`() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the token is stored before DeviceDataProvider is built.
        app.getSharedPreferences("device_data", 0).edit().putString("user_identification_token", "stub-device-1").commit()
        val getBookings = GetGateBookingsInfoUseCase(
            BookingsInfoRepositoryImpl(BookingsInfoService.create(server.url), DeviceDataProvider(app))
        )
        // Seller 101 must yield two bookings in server order. The second one has false and null
        // for its first two fields.
        assertEquals(
            listOf(Booking(true, "QX7K2L", "SF-100231"), Booking(false, null, "SF-100232")),
            getBookings(101).blockingGet()
        )
        // A seller with no bookings must give an empty list, not an error.
        assertEquals(emptyList<Booking>(), getBookings(103).blockingGet())
    }

    @Test
    fun `a fresh installation makes its token once and keeps it`() {
        val app = RuntimeEnvironment.getApplication()
        val token = DeviceDataProvider(app).token
        // A new instance must return the same token, so the token is kept outside the instance
        // rather than made again.
        assertEquals(token, DeviceDataProvider(app).token)
        assertNotEquals("", token)
    }
}
