package ru.cyvatix.screen.ticket.presentation

/** What the ticket screen shows: the ticket's rows with its price, buttons and subscription, or an error. */
sealed class TicketViewState {

    data class TicketContent(
        val items: List<Any>,
        val formattedTotalPrice: String,
        val subscriptionState: SubscriptionState,
        val buyButtonState: BuyButtonState,
        val ticketSharingEnabled: Boolean,
    ) : TicketViewState() {

        /** How the buy button shows: hidden, waiting for the search, pinned over the list, or as usual. */
        enum class BuyButtonState { DISAPPEARED, UPDATING, STICKY, DEFAULT }

        /** Whether the ticket is subscribed to. */
        enum class SubscriptionState { SUBSCRIBED, NOT_SUBSCRIBED }
    }

    object Error : TicketViewState()
}
