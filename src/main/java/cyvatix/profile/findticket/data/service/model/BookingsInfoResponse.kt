/*
 * Decodes the bookings-info service's JSON answer and turns each booking into a domain Booking
 * that keeps only paid, pnr and orderNumber.
 */
package cyvatix.profile.findticket.data.service.model

import cyvatix.profile.findticket.domain.model.Booking
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The bookings-info service's answer.
 */
@Serializable
data class BookingsInfoResponse(
    val bookings: List<BookingInfo>
) {
    /**
     * Keeps the service's order and count; gateId and token are dropped, and a missing pnr or
     * order number stays null.
     */
    fun toDomainModel(): List<Booking> = bookings.map { Booking(isPaid = it.paid, pnr = it.pnr, orderNumber = it.orderNumber) }
}

/**
 * One booking as the service describes it.
 */
@Serializable
data class BookingInfo(
    @SerialName("gate_id") val gateId: Long,
    val token: String,
    val paid: Boolean,
    val pnr: String? = null,
    @SerialName("order_number") val orderNumber: String? = null
)
