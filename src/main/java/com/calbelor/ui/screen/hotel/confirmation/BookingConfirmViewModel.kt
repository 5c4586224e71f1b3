package com.calbelor.ui.screen.hotel.confirmation

import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.OfferType
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.view.option.OptionModel
import org.threeten.bp.LocalDate

/** What the booking confirmation shows, block by block, before the gate's booking page opens. */
data class BookingConfirmViewModel(
    val hotelInfo: HotelInfoViewModel,
    val offer: OfferViewModel,
    val priceDetails: PriceDetailsViewModel,
    val excludedTaxes: ExcludedTaxesViewModel,
    val dates: DatesViewModel,
    val freeCancel: FreeCancelViewModel,
) {

    /** [hotelName] names the kind of place for a hotel without stars; null otherwise. */
    data class HotelInfoViewModel(
        val location: HotelLocationModel,
        val rating: Int,
        val stars: Int,
        val hotelName: String?,
    )

    data class OfferViewModel(
        val offer: Proposal,
        val guestsData: GuestsData,
        val hotelPhotoId: Long?,
        val roomTypePhotoIds: List<Long>,
        val propertyType: PropertyType,
        val offerHint: String?,
        val options: List<OptionModel>,
        val isRtl: Boolean,
    )

    /** The price's parts, its total for the stay and, when the profile's currency is another, that currency. */
    data class PriceDetailsViewModel(
        val prices: List<PricePartViewModel>,
        val totalPrice: String,
        val offerType: OfferType,
        val discountPrice: String?,
        val nightsCount: Int,
        val currency: String?,
    )

    data class PricePartViewModel(val title: String, val price: String)

    /** The taxes paid apart from the price. */
    sealed class ExcludedTaxesViewModel {
        data class Taxes(val taxes: List<PricePartViewModel>) : ExcludedTaxesViewModel()

        /** The offer names none while other offers do: the gate may not tell them. */
        data class InfoNotFound(val gateName: String) : ExcludedTaxesViewModel()

        object Empty : ExcludedTaxesViewModel()
    }

    data class DatesViewModel(
        val title: String,
        val details: String,
        val checkIn: LocalDate,
        val arrivalDetails: String?,
        val checkOut: LocalDate,
        val departureDetails: String?,
    )

    sealed class FreeCancelViewModel {
        object Empty : FreeCancelViewModel()

        /** Until when cancelling is free. */
        data class Content(val text: String) : FreeCancelViewModel()
    }
}
