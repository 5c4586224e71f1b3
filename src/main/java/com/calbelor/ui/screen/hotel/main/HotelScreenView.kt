/*
 * Declares what a presenter can ask of the hotel screen: render the screen model, show waiting,
 * error and share states, run dialogs and prompts, and control the floating main action button.
 * User input flows back to the presenter through observeViewActions.
 */
package com.calbelor.ui.screen.hotel.main

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.model.MainActionType
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.sharing.SharingViewModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface HotelScreenView : MvpView, ItemView<HotelScreenModel> {

    /**
     * Events arrive as Any, so each subscriber must filter them by type.
     */
    fun observeViewActions(): Observable<Any>
    fun showWaiting(is_waiting: Boolean)
    fun showError(message: String)
    fun copyHotelAddressToClipboardAndShowToast(address: String)
    fun showInstantAppInstallPrompt()
    fun setupMainActionButton(buttonType: MainActionType)
    fun updateMainActionButton(buttonType: MainActionType, model: BestOfferModel)
    fun showShareChooser(model: SharingViewModel)
    fun showShareError()
    fun showAllOffersLiveMessage()
    fun showMainActionButton(isShown: Boolean)
    fun showDeleteFromFavoritesDialog(hotel_name: String)
    fun showUnableBookOfferMessage()
}
