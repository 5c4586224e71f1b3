/*
 * Declares the booking server calls; each returns an RxJava Single that emits a Response, either
 * the server's result for that call or the failure that kept it from getting one. init takes only
 * its params. book, addSsr and pay also take the orderId of an opened order.
 */
package cyvatix.flights.booking.assisted.domain.repository

import cyvatix.flights.booking.assisted.domain.model.AddSsrResult
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.domain.model.BookParams
import cyvatix.flights.booking.assisted.domain.model.InitResult
import cyvatix.flights.booking.assisted.domain.model.PayParams
import cyvatix.flights.booking.assisted.domain.model.PayResult
import cyvatix.flights.booking.assisted.domain.model.Response
import cyvatix.flights.booking.assisted.domain.model.Ssr
import io.reactivex.Single

/** The booking server; each call succeeds with the server's answer or the reason there was none. */
interface AssistedBookingRepository {

    fun init(initParams: AssistedBookingInitParams): Single<Response<InitResult>>

    /**
     * The result is Unit, so a Success carries nothing beyond the fact that the server answered.
     */
    fun book(orderId: String, bookParams: BookParams): Single<Response<Unit>>

    /**
     * All the extras go to the server in a single call as one list.
     */
    fun addSsr(orderId: String, ssr: List<Ssr>): Single<Response<AddSsrResult>>

    fun pay(orderId: String, payParams: PayParams): Single<Response<PayResult>>
}
