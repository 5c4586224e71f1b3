package ru.cyvatix.screen.flightinfo.presentation

import cyvatix.common.mvp.MvpView
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem

/** The flight info sheet: its list of rows. */
interface FlightInfoView : MvpView {
    fun showItems(items: List<FlightInfoViewItem>)
}
