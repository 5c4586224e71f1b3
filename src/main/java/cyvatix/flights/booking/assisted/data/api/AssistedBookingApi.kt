/*
 * Declares the assisted booking server's four POST endpoints, relative to the factory's host. init
 * takes no order id and starts the order. book, addSsr and pay address that order by the orderId
 * in the path. Each returns a Retrofit Response, so HTTP error codes arrive as values rather than
 * errors.
 */
package cyvatix.flights.booking.assisted.data.api

import cyvatix.flights.booking.assisted.data.api.model.AddSsrParamsDto
import cyvatix.flights.booking.assisted.data.api.model.AddSsrResponse
import cyvatix.flights.booking.assisted.data.api.model.BookParamsDto
import cyvatix.flights.booking.assisted.data.api.model.InitRequestDto
import cyvatix.flights.booking.assisted.data.api.model.InitResponse
import cyvatix.flights.booking.assisted.data.api.model.PayParamsDto
import cyvatix.flights.booking.assisted.data.api.model.PayResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The assisted booking server: open an order for an offer, book it for the passengers, add extras to it, pay for it. */
interface AssistedBookingApi {

    /**
     * This is the only endpoint without an orderId, so it has to run first.
     */
    @POST("v1/assisted/init")
    fun init(@Body request: InitRequestDto): Single<Response<InitResponse>>

    /**
     * The body is Unit, so the caller learns only the status code.
     */
    @POST("v1/assisted/orders/{orderId}/book")
    fun book(@Path("orderId") orderId: String, @Body params: BookParamsDto): Single<Response<Unit>>

    /**
     * The extras are sent as a list in one request for the order.
     */
    @POST("v1/assisted/orders/{orderId}/ssr")
    fun addSsr(@Path("orderId") orderId: String, @Body params: AddSsrParamsDto): Single<Response<AddSsrResponse>>

    /**
     * The payment params are sent for the order named in the path.
     */
    @POST("v1/assisted/orders/{orderId}/pay")
    fun pay(@Path("orderId") orderId: String, @Body params: PayParamsDto): Single<Response<PayResponse>>
}
