/*
 * Shows the booking form and reports the user's taps as actions to the presenter. The text views
 * are looked up once per created view and kept in a map by id. Each bind redraws the ticket, fare,
 * total, passenger rows, login button, contacts and status from the state. Clicks pass through
 * MonkeySafeClickListener into one relay. The book and passenger actions carry the contacts as
 * typed at the moment of the click.
 */
package cyvatix.flights.booking.assisted.booking

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.NonConfigurationInstanceHolder
import cyvatix.common.ui.util.NonConfigurationInstanceLazy
import cyvatix.flights.booking.assisted.AssistedBookingActivity
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.booking.di.BookingComponent
import cyvatix.flights.booking.assisted.booking.di.DaggerBookingComponent
import cyvatix.flights.booking.assisted.booking.model.ContactsModel
import io.reactivex.Observable
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.PriceUtil

/** The booking form: the ticket, its fare and passengers, the contacts and the book button. */
internal class BookingFragment : BaseMvpFragment<BookingMvpView, BookingPresenter>(), BookingMvpView {

    private val actions = PublishRelay.create<BookingMvpView.Action>()
    /**
     * Filled in onViewCreated. getValue throws for an id missing from that list, so every id read
     * by text() or bind must be in it.
     */
    private var views: Map<Int, TextView> = emptyMap()

    override fun createPresenter(): BookingPresenter = component.presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_assisted_booking, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        views = listOf(R.id.ticketView, R.id.fareView, R.id.totalPriceView, R.id.emailInput, R.id.phoneInput, R.id.bookingStatusView)
            .associateWith { view.findViewById<TextView>(it) }
        onClick(view, R.id.ticketView) { BookingMvpView.Action.TicketClicked }
        onClick(view, R.id.loginButton) { BookingMvpView.Action.LoginClicked }
        // The contacts are read and trimmed when the button is clicked, not when the listener is
        // set.
        onClick(view, R.id.bookButton) { BookingMvpView.Action.BookClicked(contacts()) }
        super.onViewCreated(view, savedInstanceState)
    }

    private fun contacts() = ContactsModel(text(R.id.emailInput).trim(), text(R.id.phoneInput).trim())

    /**
     * Resolves the view by id, then delegates to the overload below.
     */
    private fun onClick(view: View, id: Int, action: () -> BookingMvpView.Action) = onClick(view.findViewById(id), action)

    private fun onClick(view: View, action: () -> BookingMvpView.Action) {
        view.setOnClickListener(object : MonkeySafeClickListener() {
            // action() runs on each click, so lambdas that read the inputs always see their
            // current text.
            override fun onSafeClick(v: View) = actions.accept(action())
        })
    }

    private fun text(id: Int) = views.getValue(id).text.toString()

    override fun observeActions(): Observable<BookingMvpView.Action> = actions.hide()

    override fun bind(state: BookingMvpView.State) {
        val ticket = state.ticket
        // A code with a null city gives the code alone; with a city, it gives the code and the
        // city separated by a space.
        fun place(iata: String, city: String?) = listOfNotNull(iata, city).joinToString(" ")
        views.getValue(R.id.ticketView).text = getString(
            R.string.assisted_booking_ticket,
            place(ticket.departureIata, ticket.departureCity),
            place(ticket.arrivalIata, ticket.arrivalCity),
            listOfNotNull(ticket.departureDate, ticket.returnDate).joinToString(" – "),
        )
        views.getValue(R.id.fareView).text = getString(R.string.assisted_booking_order_details_fare, state.fare.name)
        views.getValue(R.id.totalPriceView).text = getString(
            R.string.assisted_booking_payment_total,
            PriceUtil.formatPriceInCurrency(ticket.totalPrice.value, ticket.totalPrice.currencyCode)
        )
        // One row per passenger; a row opens the passenger's form.
        val rows = requireView().findViewById<ViewGroup>(R.id.passengersView).apply { removeAllViews() }
        state.passengers.forEachIndexed { index, passenger ->
            val document = passenger.document
            rows.addView(TextView(requireContext()).apply {
                // Rows number passengers from 1, while the index sent in PassengerClicked counts
                // from 0.
                text = if (document == null) getString(R.string.assisted_booking_passenger_not_filled, index + 1)
                else getString(R.string.assisted_booking_passenger_filled, index + 1, document.firstName, document.lastName)
                minHeight = resources.getDimensionPixelSize(R.dimen.assisted_booking_passenger_row_height)
                gravity = Gravity.CENTER_VERTICAL
                // A passenger click also carries the typed contacts, so they are not lost when the
                // passenger's form opens.
                onClick(this) { BookingMvpView.Action.PassengerClicked(index, contacts()) }
            })
        }
        // The login button is shown only to users who are not logged in.
        requireView().findViewById<View>(R.id.loginButton).visibility = if (state.userData.isLoggedIn) View.GONE else View.VISIBLE
        // The typed contacts are set only when they differ, so typing isn't interrupted.
        val contacts = state.userData.contacts
        if (text(R.id.emailInput) != contacts.email) views.getValue(R.id.emailInput).text = contacts.email
        if (text(R.id.phoneInput) != contacts.phone) views.getValue(R.id.phoneInput).text = contacts.phone
        // The when covers every Status, so a new status needs a branch here. Idle clears the text.
        views.getValue(R.id.bookingStatusView).text = when (state.status) {
            BookingMvpView.Status.Idle -> ""
            BookingMvpView.Status.Booking -> getString(R.string.assisted_booking_booking)
            BookingMvpView.Status.ContactsMissing -> getString(R.string.assisted_booking_contacts_missing)
            BookingMvpView.Status.PassengersMissing -> getString(R.string.assisted_booking_passengers_missing)
            BookingMvpView.Status.Failed -> getString(R.string.assisted_booking_book_failed)
        }
    }

    /* Di */

    val component: BookingComponent
            by NonConfigurationInstanceLazy<BookingComponent>(
                    {
                        // Built from the activity's booking component, so the cast works only
                        // while this fragment is hosted by AssistedBookingActivity.
                        DaggerBookingComponent
                                .factory()
                                .create((activity as AssistedBookingActivity).component)
                    },
                    createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore }, null)
            )
}
