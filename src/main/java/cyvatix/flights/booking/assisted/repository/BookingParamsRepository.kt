package cyvatix.flights.booking.assisted.repository

import cyvatix.flights.booking.assisted.repository.model.BookingParams

/** Holds what the user has filled in for one booking. */
class BookingParamsRepository {

    @Volatile
    private var bookingParams: BookingParams? = null

    /** Throws IllegalStateException before the order is opened. */
    fun getBookingParams(): BookingParams = checkNotNull(bookingParams) { "The order is not opened" }

    fun setBookingParams(bookingParams: BookingParams) {
        this.bookingParams = bookingParams
    }
}
