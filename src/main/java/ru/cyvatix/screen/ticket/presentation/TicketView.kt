package ru.cyvatix.screen.ticket.presentation

import com.hannesdorfmann.mosby.mvp.MvpView

/** The ticket screen as its presenter drives it. */
interface TicketView : MvpView {

    fun bind(viewState: TicketViewState)

    fun showNoInternetErrorMessage()

    fun showDefaultError()

    fun showSubscriptionNotAvailableForBusinessClassToast()

    fun showTicketDatePassedMessage()

    /** Draws attention to the price once the search has finished. */
    fun animatePrice()
}
