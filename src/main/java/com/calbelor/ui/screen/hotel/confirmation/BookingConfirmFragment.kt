/*
 * Shows a booking confirmation for one offer and sends the user on to the gate's booking page.
 * create builds the fragment and its interactor from the hotel feature's dependencies and sets the
 * lateinit fields. onViewCreated wires the button from the initial offer and subscribes to the
 * interactor's view models. Each model is bound on the main thread until onDestroyView clears the
 * subscription. bind rebuilds every text from the model and hides the tax and free-cancel rows
 * when their text is empty.
 */
package com.calbelor.ui.screen.hotel.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.calbelor.api.model.Proposal
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.di.HotelFeatureDependencies
import com.calbelor.ui.screen.hotel.main.HotelScreenRouter
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationInteractor
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.ixdelia.utils.DeviceInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

/**
 * The booking confirmation, over the hotel screen: the hotel, the offer, its price's parts and taxes, the stay's
 * dates and guests and until when cancelling is free; its button opens the gate's booking page of the offer.
 */
class BookingConfirmFragment : Fragment() {

    /**
     * Set only by create. This field, hotelName, interactor and onBooking must all be set before
     * the view is created.
     */
    private lateinit var dependencies: HotelFeatureDependencies
    private lateinit var hotelName: String
    private lateinit var interactor: BookingConfirmInteractor
    private lateinit var onBooking: () -> Unit
    /**
     * Cleared rather than disposed in onDestroyView, so it can take new subscriptions if the view
     * is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hl_fragment_booking_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button uses the offer passed to create, not later view models, so its label and link
        // stay those of that offer.
        val offer = interactor.initialData.offer
        view.findViewById<Button>(R.id.bookingGoToGate).apply {
            text = getString(R.string.hl_booking_confirm_go_to_gate, offer.gate.name)
            setOnClickListener {
                // Without a hotel website link the tap does nothing. With one, onBooking runs
                // first and then the booking page opens.
                offer.options.hotelWebsite?.let { link ->
                    onBooking()
                    HotelScreenRouter(dependencies).openBooking(link)
                }
            }
        }
        disposables.add(
            interactor.viewModel()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::bind, Timber::e)
        )
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun bind(model: BookingConfirmViewModel) {
        // requireView holds here, because the subscription that calls bind is cleared in
        // onDestroyView.
        val view = requireView()
        val hotel = model.hotelInfo
        // The first line is the loaded hotel name, or the name passed to create, followed by the
        // stars. Zero stars gives an empty string, which is dropped; 3 stars give "Name  ★★★". The
        // second line is the address.
        view.findViewById<TextView>(R.id.bookingHotel).text = listOf(
            listOfNotNull(hotel.hotelName ?: hotelName, "★".repeat(hotel.stars).ifEmpty { null }).joinToString("  "),
            hotel.location.address,
        ).joinToString("\n")
        val offer = model.offer
        // Room and gate come first, then the hint and the options. listOfNotNull drops a null
        // hint, and drops the options line when there are no options.
        view.findViewById<TextView>(R.id.bookingOffer).text = listOfNotNull(
            "${offer.offer.roomName} · ${offer.offer.gate.name}",
            offer.offerHint,
            offer.options.joinToString(" · ") { it.text }.ifEmpty { null },
        ).joinToString("\n")
        val prices = view.findViewById<LinearLayout>(R.id.bookingPrices)
        // The old parts are removed first, because bind runs for each model and would otherwise
        // add the parts again.
        prices.removeAllViews()
        model.priceDetails.prices.forEach { part ->
            prices.addView(TextView(requireContext()).apply { text = "${part.title}  ${part.price}" })
        }
        // The currency line appears only when the model has a currency, which is shown in upper
        // case.
        view.findViewById<TextView>(R.id.bookingTotal).text = listOfNotNull(
            getString(R.string.hl_booking_confirm_total, model.priceDetails.totalPrice),
            model.priceDetails.currency?.let { getString(R.string.hl_booking_confirm_change_currency_on, it.uppercase(Locale.ROOT)) },
        ).joinToString("\n")
        view.findViewById<TextView>(R.id.bookingExcludedTaxes).apply {
            // Taxes are listed one per line, and InfoNotFound names the gate. Empty gives blank
            // text, which hides the row.
            text = when (val taxes = model.excludedTaxes) {
                is BookingConfirmViewModel.ExcludedTaxesViewModel.Taxes -> taxes.taxes.joinToString("\n") { "${it.title}  ${it.price}" }
                is BookingConfirmViewModel.ExcludedTaxesViewModel.InfoNotFound ->
                    getString(R.string.hl_booking_confirm_excluded_taxes_info_not_found, taxes.gateName)
                BookingConfirmViewModel.ExcludedTaxesViewModel.Empty -> ""
            }
            isVisible = text.isNotEmpty()
        }
        val dates = model.dates
        // Shows the day of week, the day and the short month in the device's locale.
        val dateFormat = DateTimeFormatter.ofPattern("EEE, d MMM", Locale.getDefault())
        // Three lines: the stay's title with its details, then the arrival date and the departure
        // date, each followed by its details when present.
        view.findViewById<TextView>(R.id.bookingDates).text = listOf(
            "${dates.title} (${dates.details})",
            listOfNotNull(getString(R.string.hl_booking_confirm_arrival_title_format, dates.checkIn.format(dateFormat)), dates.arrivalDetails)
                .joinToString(" "),
            listOfNotNull(getString(R.string.hl_booking_confirm_departure_title_format, dates.checkOut.format(dateFormat)), dates.departureDetails)
                .joinToString(" "),
        ).joinToString("\n")
        view.findViewById<TextView>(R.id.bookingFreeCancel).apply {
            // Any free-cancel state other than Content gives empty text, which hides the row.
            text = (model.freeCancel as? BookingConfirmViewModel.FreeCancelViewModel.Content)?.text.orEmpty()
            isVisible = text.isNotEmpty()
        }
    }

    companion object {
        /** The confirmation of booking [offer] at the hotel [hotelId], named [hotelName]; [onBooking] is told as its booking page opens. */
        fun create(dependencies: HotelFeatureDependencies, hotelId: Int, hotelName: String, offer: Proposal, onBooking: () -> Unit): BookingConfirmFragment =
            BookingConfirmFragment().apply {
                // The fields are set on the new instance before it is returned, so they are in
                // place when onViewCreated reads them.
                this.dependencies = dependencies
                this.hotelName = hotelName
                this.onBooking = onBooking
                val searchRepository = dependencies.searchRepository()
                // One HotelInfoRepository serves both the interactor and the location interactor,
                // so both read the same hotel info.
                val hotelInfoRepository = HotelInfoRepository(hotelId, searchRepository)
                interactor = BookingConfirmInteractor(
                    initialData = BookingConfirmInitialData(offer),
                    buildInfo = dependencies.buildInfo(),
                    developerPreferences = dependencies.developerPreferences(),
                    deviceInfo = DeviceInfo(dependencies.application()),
                    hotelInfoRepository = hotelInfoRepository,
                    hotelLocationInteractor = HotelLocationInteractor(hotelInfoRepository),
                    hotelOffersRepository = HotelOffersRepository(hotelId, searchRepository, dependencies.filtersRepository()),
                    priceFormatter = dependencies.priceFormatter(),
                    profilePreferences = dependencies.profilePreferences(),
                    stringProvider = dependencies.stringProvider(),
                )
            }
    }
}
