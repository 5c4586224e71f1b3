package cyvatix.flights.booking.api

import cyvatix.flights.booking.api.model.BuyData
import cyvatix.search.shared.modelids.GateId
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The search service's clicks: for one offer ([proposalSign]) of a search ([searchSign]) it answers
 * the agency's booking link. [gateIsUnique] is 1 when the gate is used for the first time today.
 */
interface BuyApi {

    /** An offer of a brand-ticket advert. */
    @GET("v1/searches/{search_sign}/adverts/{proposal_sign}/click")
    fun advertTicketBuyData(
        @Path("search_sign") searchSign: String,
        @Path("proposal_sign") proposalSign: String,
        @Query("marker", encoded = true) marker: String,
        @Query("host", encoded = true) host: String,
        @Query("gate_is_unique") gateIsUnique: Int,
    ): Single<BuyData>

    /** An offer the agency books on its assisted web form; [flightData] is the assisted type, if any. */
    @GET("v1/searches/{search_sign}/assisted/{proposal_sign}/click")
    fun webAssistedBookingData(
        @Path("search_sign") searchSign: String,
        @Path("proposal_sign") proposalSign: String,
        @Query("marker", encoded = true) marker: String,
        @Query("gate_is_unique") gateIsUnique: Int,
        @Query("gate") gate: GateId,
        @Query("flight_data") flightData: String?,
        @Query("search") search: String,
    ): Single<BuyData>

    /** Any other offer; [pricesWithFee] asks for the agency's link with its fee in the prices. */
    @GET("v1/searches/{search_sign}/proposals/{proposal_sign}/click")
    fun buyData(
        @Path("search_sign") searchSign: String,
        @Path("proposal_sign") proposalSign: String,
        @Query("marker", encoded = true) marker: String,
        @Query("host", encoded = true) host: String,
        @Query("gate_is_unique") gateIsUnique: Int,
        @Query("prices_with_fee") pricesWithFee: Boolean,
    ): Single<BuyData>
}
