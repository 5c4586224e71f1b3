/*
 * Adapts the Retrofit API to the domain repository. Each call wraps its domain params in a DTO,
 * sends it, and folds the HTTP outcome into a Response through one of two private extensions.
 * toResponse maps a body with the given mapper, and toUnitResponse ignores the body. Both turn a
 * lost connection into a value rather than an error.
 */
package cyvatix.flights.booking.assisted.data

import cyvatix.flights.booking.assisted.data.api.AssistedBookingApi
import cyvatix.flights.booking.assisted.data.internal.mapper.AddSsrParamsDtoMapper
import cyvatix.flights.booking.assisted.data.internal.mapper.AddSsrResultMapper
import cyvatix.flights.booking.assisted.data.internal.mapper.BookParamsDtoMapper
import cyvatix.flights.booking.assisted.data.internal.mapper.InitRequestDtoMapper
import cyvatix.flights.booking.assisted.data.internal.mapper.InitResultMapper
import cyvatix.flights.booking.assisted.data.internal.mapper.PayParamsDtoMapper
import cyvatix.flights.booking.assisted.data.internal.mapper.PayResultMapper
import cyvatix.flights.booking.assisted.domain.model.AddSsrResult
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.domain.model.BookParams
import cyvatix.flights.booking.assisted.domain.model.InitResult
import cyvatix.flights.booking.assisted.domain.model.PayParams
import cyvatix.flights.booking.assisted.domain.model.PayResult
import cyvatix.flights.booking.assisted.domain.model.Response
import cyvatix.flights.booking.assisted.domain.model.Ssr
import cyvatix.flights.booking.assisted.domain.repository.AssistedBookingRepository
import io.reactivex.Single
import java.io.IOException

/**
 * Talks to the booking server through [api]. An HTTP error or a lost connection becomes a
 * [Response.Failure]; an answer that can't be read fails the Single.
 */
class AssistedBookingRepositoryImpl(private val api: AssistedBookingApi) : AssistedBookingRepository {

    /**
     * The request DTO is built from the init params, and a successful body is mapped to
     * InitResult.
     */
    override fun init(initParams: AssistedBookingInitParams): Single<Response<InitResult>> =
        api.init(InitRequestDtoMapper.InitRequestDto(initParams)).toResponse(InitResultMapper::InitResult)

    /**
     * The body is of no use here, so only the status code decides the result.
     */
    override fun book(orderId: String, bookParams: BookParams): Single<Response<Unit>> =
        api.book(orderId, BookParamsDtoMapper.BookParamsDto(bookParams)).toUnitResponse()

    /**
     * A 2xx code gives Success(Unit), and any other code, such as 409, gives HttpError(409,
     * message). An IOException becomes NetworkError, and any other throwable still fails the
     * Single.
     */
    private fun <T> Single<retrofit2.Response<T>>.toUnitResponse(): Single<Response<Unit>> =
        map<Response<Unit>> { response ->
            if (response.isSuccessful) {
                Response.Success(Unit)
            } else {
                Response.Failure.HttpError(response.code(), response.message())
            }
        }.onErrorResumeNext { error: Throwable ->
            if (error is IOException) Single.just(Response.Failure.NetworkError(error)) else Single.error(error)
        }

    /**
     * The extras go to the order by its id, and a successful body is mapped to AddSsrResult.
     */
    override fun addSsr(orderId: String, ssr: List<Ssr>): Single<Response<AddSsrResult>> =
        api.addSsr(orderId, AddSsrParamsDtoMapper.AddSsrParamsDto(ssr)).toResponse(AddSsrResultMapper::AddSsrResult)

    /**
     * The payment goes to the order by its id, and a successful body is mapped to PayResult.
     */
    override fun pay(orderId: String, payParams: PayParams): Single<Response<PayResult>> =
        api.pay(orderId, PayParamsDtoMapper.PayParamsDto(payParams)).toResponse(PayResultMapper::PayResult)

    /**
     * A success also needs a body. A 204 with no body becomes HttpError(204, message), and the
     * mapper is never called with null.
     */
    private fun <T, R> Single<retrofit2.Response<T>>.toResponse(map: (T) -> R): Single<Response<R>> =
        map<Response<R>> { response ->
            val body = response.body()
            // Both conditions are needed, since a 2xx code with a null body must not reach map.
            if (response.isSuccessful && body != null) {
                Response.Success(map(body))
            } else {
                Response.Failure.HttpError(response.code(), response.message())
            }
        }.onErrorResumeNext { error: Throwable ->
            if (error is IOException) Single.just(Response.Failure.NetworkError(error)) else Single.error(error)
        }
}
