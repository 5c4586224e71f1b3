/*
 * Runs hotel searches end to end against a StubServer. setUp initialises the app's component
 * holders in dependency order, with the SDK's search API pointed at the server. Each test starts
 * searches through the SDK's search repository and reads every state they emit. The search helper
 * subscribes first, keeps only the states of the given params and stops at an error or at finished
 * results, so each call yields one whole search. The tests check per-gate progress, room
 * availability, prices, result lifetimes, room capacity, a failing start and the progress bar's
 * values.
 */
package com.calbelor.sdk

import com.calbelor.api.AccountApi
import com.calbelor.api.CalbelorApi
import com.calbelor.api.di.NetworkApi
import com.calbelor.app.di.ApplicationComponent
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.core.shortener.UrlShortener
import cyvatix.common.remoteconfig.stub.StubRemoteConfig
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.dependencies.impl.DaggerCoreProfileDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreSearchDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCalbelorSdkDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreUtilsDependenciesComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.di.CalbelorSdkModule
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.utils.BuildInfo
import com.landafen.stubserver.StubServer
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.threeten.bp.LocalDate

/** A hotels search through the SDK's component graph and engine against the stand-in server's hotels.json. */
@RunWith(RobolectricTestRunner::class)
class HotelSearchTest {

    /**
     * Started on construction. JUnit builds a new instance for each test, so each test gets its
     * own server, which tearDown stops.
     */
    private val server = StubServer().start()
    /**
     * The default locale from before the test, restored in tearDown.
     */
    private val locale = Locale.getDefault()
    private lateinit var sdk: CalbelorSdkApi

    @Before
    fun setUp() {
        // Set before the components are created, so the default search params they read follow the
        // US locale.
        Locale.setDefault(Locale.US)
        ApplicationComponent.init(
            RuntimeEnvironment.getApplication(), BuildInfo(BuildInfo.AppType.CALBELOR, false, false),
            StubRemoteConfig, object : DynamicLinks {}, StubRemoteConfig, null, null, null, null, null,
        )
        // Each init below takes components made by the ones before it, so the order is fixed.
        // Utils needs the application; the SDK needs the application, utils and the network;
        // search needs the application, profile, utils and the SDK.
        val applicationApi = ApplicationComponent.get()
        CoreUtilsComponent.init(DaggerCoreUtilsDependenciesComponent.factory().create(applicationApi))
        val networkApi = object : NetworkApi {
            // Only the search API is real, and it points at the server. The other two throw with
            // the given message, so a search that reached them would fail.
            override fun calbelorApi() = CalbelorApi.create(server.url)
            override fun accountApi(): AccountApi = error("The search asks no account")
            override fun urlShortener(): UrlShortener = error("The search shortens no link")
        }
        CalbelorSdkComponent.init(
            DaggerCalbelorSdkDependenciesComponent.factory().create(applicationApi, CoreUtilsComponent.get(), networkApi),
            CalbelorSdkModule(),
        )
        // Kept for the tests and also passed to the search component below.
        sdk = CalbelorSdkComponent.get()
        CoreProfileComponent.init(DaggerCoreProfileDependenciesComponent.factory().create(applicationApi))
        CoreSearchComponent.init(
            DaggerCoreSearchDependenciesComponent.factory()
                .create(applicationApi, CoreProfileComponent.get(), CoreUtilsComponent.get(), sdk)
        )
    }

    @After
    fun tearDown() {
        // Locale's default is JVM-wide, so it is put back for later tests.
        server.stop()
        Locale.setDefault(locale)
    }

    @Test
    fun `a search gives the city's hotels with every gate's offers in the search currency`() {
        // New York (the US default city), Wednesday to Saturday 2027-03-03..06 (Friday costs the weekend rate), 2 adults, in EUR.
        val params = params(adults = 2)
        val states = search(params)

        assertTrue(states.first() is Search.Initial)
        // After the first gate (Booking Hub) only: the Bowery Lofts is sold by the other two, so it is still loading.
        val first = states[1] as Search.Results
        // Three gates answer, so progress after the first one is 1/3.
        assertEquals(1f / 3, first.progress, 0.001f)
        assertEquals(RoomsAvailability.LOADING, first.hotels.single { it.hotel.id == 102 }.roomsAvailability)

        val last = states.last() as Search.Results
        assertEquals(
            mapOf(101 to RoomsAvailability.HAS_ROOMS, 102 to RoomsAvailability.HAS_ROOMS,
                103 to RoomsAvailability.NO_ROOMS, 104 to RoomsAvailability.SOLD_OUT),
            last.hotels.associate { it.hotel.id to it.roomsAvailability },
        )
        // Hudson Park's queen room: 180 + 180 + 216 (Friday +20%) USD; the Family Suite is dearer.
        val hudson = last.hotels.single { it.hotel.id == 101 }
        // Each value is a USD stay price times the same 0.92 factor. 576 is 180 + 180 + 216, where
        // 216 is 180 plus 20%, and 547.2 is 576 less 5%.
        assertEquals(listOf(576.0, 547.2, 622.08).map { it * 0.92 }, hudson.offers.filter { it.roomId == 1011 }.map { it.price })
        assertEquals("RoomDeal", hudson.minPriceOffer!!.gate.name) // -5%
        assertEquals(432.25 * 0.92, last.hotels.single { it.hotel.id == 102 }.minPriceOffer!!.price, 0.001)
        // The entry under key 2 is fifteen minutes in milliseconds.
        assertEquals(TimeUnit.MINUTES.toMillis(15), last.searchInfo.resultsTtlByGate[2])
        // The started search's params become the stored search preferences.
        assertEquals(params, sdk.searchPreferences().searchParams)
    }

    @Test
    fun `a room must hold all the guests, and a failed start ends the search with an error`() {
        // 3 adults and a kid fit only the Family Suite.
        val results = search(params(adults = 3, kids = listOf(7))).last() as Search.Results
        // Only room 1012 takes the four guests, so every offer of every hotel is for it.
        assertEquals(setOf(1012), results.hotels.flatMap { it.offers }.map { it.roomId }.toSet())

        val unknownCity = params(adults = 2).let {
            val city = (it.destinationData as DestinationData.City).city
            // The same params with the city's id set to 1. The test expects that search to end in
            // Search.Error.
            it.copy(destinationData = DestinationData.City(city.copy(id = 1)))
        }
        assertTrue(search(unknownCity).last() is Search.Error)
    }

    @Test
    fun `the progress bar follows the gates' answers on the main thread`() {
        // Subscribed before the search, so all four values are recorded.
        val progress = CoreSearchComponent.get().searchProgressBarInteractor().progressStream.test()
        search(params(adults = 2))
        // The progress values reach the stream through the main looper, so the looper is run
        // before the values are read.
        shadowOf(Looper.getMainLooper()).idle()
        // One value at the start and one after each gate's answer: 0, 1/3, 2/3 and 1.
        assertEquals(listOf(0f, 1f / 3, 2f / 3, 1f), progress.values())
    }

    /**
     * Starts from the stored params and overrides only the dates, the guests and the currency, so
     * the city stays the locale's default.
     */
    private fun params(adults: Int, kids: List<Int> = emptyList()): SearchParams =
        sdk.searchPreferences().searchParams.copy(
            calendarData = CalendarData(LocalDate.of(2027, 3, 3), LocalDate.of(2027, 3, 6)),
            guestsData = GuestsData(adults, kids),
            additionalData = sdk.searchPreferences().searchParams.additionalData.copy(currency = "EUR"),
        )

    /** Every state of the search until it finishes or fails. */
    private fun search(params: SearchParams): List<Search> {
        val repository = sdk.searchRepository()
        // The params filter drops the states of any other search. takeUntil passes the finishing
        // state on and then completes.
        val observer = repository.searchStream
            .filter { it.initialData.searchParams == params }
            .takeUntil { it is Search.Error || (it as? Search.Results)?.isFinished == true }
            .test()
        // Started after subscribing, so the observer records this search's states from its start.
        repository.startSearch(params)
        observer.awaitTerminalEvent(20, TimeUnit.SECONDS)
        // Fails the test if neither a finish nor an error came within the wait.
        observer.assertComplete()
        return observer.values()
    }
}
