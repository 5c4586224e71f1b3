package cyvatix.flights.booking.model

import cyvatix.search.shared.modelids.GateId
import cyvatix.search.shared.modelids.OrderId
import cyvatix.shared.price.Currency

/**
 * What buying one offer of a ticket needs: the search it came from ([searchId], [host], [source]),
 * the ticket's [proposalSign], the gate ([gateKey], [gateLabel]) and its offer code [url], and the
 * offer's [price] in [currency] ([unifiedPrice] in the app's unified currency).
 */
data class BuyInfo(
    val host: String,
    val source: String,
    val passengersCount: Int,
    val searchId: String,
    val proposalSign: String,
    val gateKey: GateId,
    val gateLabel: String,
    val isBrandTicket: Boolean,
    val isAssisted: Boolean,
    val assistedString: String,
    val url: String,
    val orderId: OrderId,
    val unifiedPrice: Long,
    val price: Double,
    val currency: Currency,
    val assistedFallback: Boolean,
    val subscriptionId: String?,
)
