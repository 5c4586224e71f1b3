/*
 * Stand-in for the app's REST services, which can't be had: one small HTTP server on this machine
 * (127.0.0.1) that computes its answers from the data it ships (flights.json). The app reaches it
 * through its own host setting (the search engine's SearchServiceConfig.hostUrl). It serves the
 * flight search, the nearest min prices, the cheaper routes, the hotels search with its currencies and reviews,
 * the assisted booking, the find-ticket sellers and appeals, the flag evaluation, the airlines, the aircraft, the
 * places and the agencies' buy links so far.
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Serves on [port] of 127.0.0.1; 0 takes a free port, which [url] then names. */
class StubServer(private val port: Int = 0) {

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val findTicketAppeals = FindTicketAppealsRoutes()
    private val buyReviews = BuyReviewRoutes()
    private var booking: Booking? = null

    /** The find-ticket guide's support tickets received so far (comment, token, user, session log). */
    val appeals: List<cyvatix.profile.findticket.data.service.model.AppealRequest>
        get() = findTicketAppeals.appeals

    /** The purchase reviews received so far (rating, comment). */
    val reviews: List<Pair<Int, String>>
        get() = buyReviews.reviews

    /** The booking's payment: never takes an order unless a test hands in its own (the app can't reach this). */
    var payment: (orderId: String) -> Boolean
        get() = checkNotNull(booking) { "Not started" }.payment
        set(value) { checkNotNull(booking) { "Not started" }.payment = value }

    /** How much the booking's fare has gone up by: nothing unless a test hands in its own. */
    var priceRise: (orderId: String) -> Double
        get() = checkNotNull(booking) { "Not started" }.priceRise
        set(value) { checkNotNull(booking) { "Not started" }.priceRise = value }

    /** Whether the booking's payment asks for 3-D Secure: never unless a test hands in its own. */
    var threeDs: (orderId: String) -> Boolean
        get() = checkNotNull(booking) { "Not started" }.threeDs
        set(value) { checkNotNull(booking) { "Not started" }.threeDs = value }

    /** The base URL to give the app's clients, e.g. http://127.0.0.1:8080/. */
    val url: String
        get() = "http://127.0.0.1:${checkNotNull(server) { "Not started" }.address.port}/"

    fun start(): StubServer = apply {
        check(server == null) { "Already started" }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val flights = FlightData.load()
        FlightSearchRoutes(flights).register(http)
        HotelData.load().let { HotelSearchRoutes(it).register(http); HotelCurrencyRoutes(it).register(http); HotelReviewsRoutes(it).register(http) }
        booking = BookingRoutes(flights, BookingData.load()).also { it.register(http) }.booking
        MinPricesRoutes(flights).register(http)
        CalendarPricesRoutes(flights).register(http)
        AlternativeFlightsRoutes(flights).register(http)
        FindTicketRoutes.load().register(http)
        BookingsInfoRoutes.load().register(http)
        findTicketAppeals.register(http)
        buyReviews.register(http)
        FlagrRoutes.load().register(http)
        MobileInfoRoutes(flights).register(http)
        PlanesRoutes.load(flights).register(http)
        PlacesRoutes(flights).register(http)
        HotelsAccountRoutes(HotelData.load(), AccountData.load()).register(http)
        BuyRoutes(flights).register(http)
        EquipmentTransitRoutes.load(flights).register(http)
        ServerBadgesRoutes.load().register(http)
        SubscriptionsRoutes().register(http)
        ProfileDocumentsRoutes().register(http)
        FaqRoutes.load().register(http)
        AppAccessRoutes.load().register(http)
        executor = Executors.newCachedThreadPool().also { http.executor = it }
        http.start()
        server = http
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }
}
