package ru.cyvatix.screen.ticket.data.repository

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.cyvatix.screen.ticket.features.offer.model.TicketOfferType

/**
 * The ticket that a ticket screen shows: its sign (unset until the screen sets the first one) and
 * the offer type that the baggage upsell selects. One per screen.
 */
class CurrentTicketRepository {

    private val sign = BehaviorRelay.create<String>()
    private val offerType = BehaviorRelay.createDefault(TicketOfferType.MAIN)

    val currentSign: String get() = checkNotNull(sign.value) { "No ticket is set" }

    val hasTicket: Boolean get() = sign.hasValue()

    var selectedOfferType: TicketOfferType
        get() = offerType.value!!
        set(value) = offerType.accept(value)

    fun setSign(value: String) = sign.accept(value)

    fun observeSign(): Observable<String> = sign.hide()

    fun observeOfferType(): Observable<TicketOfferType> = offerType.hide()
}
