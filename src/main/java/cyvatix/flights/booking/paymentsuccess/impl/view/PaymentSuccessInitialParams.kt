package cyvatix.flights.booking.paymentsuccess.impl.view

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The paid booking: [email] is where its tickets are sent. */
@Parcelize
data class PaymentSuccessInitialParams(val email: String) : Parcelable
