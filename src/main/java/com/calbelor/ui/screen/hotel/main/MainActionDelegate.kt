/*
 * Drives one floating Button laid over a RecyclerView. The button type given at setup decides
 * whether the list gets bottom padding and whether visibility follows a show/hide stream. Each
 * later best-offer model rewrites the button's label and click listener, and a click only pushes
 * an action object into the shared screenActions relay. Visibility depends on two pieces of state:
 * the last requested show flag in shouldShowMainAction, and isMainActionConfigured, which keeps
 * show requests from acting on a button that no update call has set up yet. Call clear() to end
 * the subscription.
 */
package com.calbelor.ui.screen.hotel.main

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.api.model.Proposal
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.analytics.RoomSelectReferrer
import com.calbelor.ui.screen.hotel.main.model.MainActionType
import com.calbelor.ui.screen.hotel.main.model.MainActionType.*
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView
import com.calbelor.ui.utils.kotlin.addBottomPadding
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import timber.log.Timber

class MainActionDelegate(private val screenActions: PublishRelay<Any>, private val button: Button,
private val recyclerView: RecyclerView) {

  /**
   * Set true by every update helper that assigns a label and listener, and set back to false on
   * Error; the show/hide subscription changes visibility only while this is true.
   */
  private var isMainActionConfigured: Boolean = false

  /**
   * Only the show flag is kept, so the button type and offer must be applied again through setup
   * and update calls.
   */
  data class SavedState(val shouldShowMainAction: Boolean)

  /**
   * Created with no initial value, so value is null until the first accept; the checks compare
   * against true, which treats null as hidden.
   */
  private val shouldShowMainAction: BehaviorRelay<Boolean> = BehaviorRelay.create()

  /**
   * Starts empty so clear() can run even when setup never subscribed.
   */
  private var showHideDisposable: Disposable = Disposables.empty()

  /**
   * An empty price gives the plain label, while a price such as "120" is formatted into the priced
   * label; the listener is replaced on every call, so a click sends only the latest action.
   */
  private fun updateBookButtonState(price: String, action: Any) {
    button.text = if (price.isNotEmpty()) {
      button.resources.getString(R.string.hl_hotel_book_with_price_btn, price)
    } else {
      button.resources.getString(R.string.hl_hotel_book_btn)

    }
    button.setOnClickListener(object : MonkeySafeClickListener() {
      override fun onSafeClick(v: View) {
        screenActions.accept(action)
      }
    })
    isMainActionConfigured = true
    button.visibility = if (shouldShowMainAction.value != true) View.GONE else View.VISIBLE
  }

  /**
   * Every reason except NO_ACTIVE_SEARCH uses the change-search-params label, and every reason
   * sends OnChangeSearchParams; visibility is left to the caller.
   */
  private fun updateNotAvailableButton(reason: BestOfferModel.BestOfferNotAvailable.Reason) {
    button.text = when (reason) {
      BestOfferModel.BestOfferNotAvailable.Reason.SOLD_OUT -> button.resources.getString(R.string.hl_hotel_change_search_params_btn)
      BestOfferModel.BestOfferNotAvailable.Reason.NO_OFFERS -> button.resources.getString(R.string.hl_hotel_change_search_params_btn)
      BestOfferModel.BestOfferNotAvailable.Reason.NOT_SELECTED -> button.resources.getString(R.string.hl_hotel_change_search_params_btn)
      BestOfferModel.BestOfferNotAvailable.Reason.NO_ACTIVE_SEARCH -> button.resources.getString(R.string.hl_best_offer_no_active_search_button)
    }
    button.setOnClickListener(object : MonkeySafeClickListener() {
      override fun onSafeClick(v: View) {
        screenActions.accept(BestOfferView.Actions.OnChangeSearchParams)
      }
    })
    isMainActionConfigured = true
  }

  /**
   * The label never changes; isFinal and offer travel only inside the OnShowOffers action, and the
   * assisted flow always leaves offer null.
   */
  private fun updateRoomSelectButton(isFinal: Boolean, offer: Proposal? = null) {
    button.text = button.resources.getString(R.string.hl_hotel_room_select_btn)
    button.setOnClickListener(object : MonkeySafeClickListener() {
      override fun onSafeClick(v: View) {
        screenActions.accept(BestOfferView.Actions.OnShowOffers(isFinal, offer,
          RoomSelectReferrer.FLOATING_BUTTON))
      }
    })
    isMainActionConfigured = true
  }

  /**
   * The saved flag is restored before subscribing, so the relay replays it to the new subscriber
   * right away. OPEN_BOOKER creates no subscription, so later show requests only store the flag.
   */
  fun setupMainActionButton(buttonType: MainActionType, state: SavedState?) {
    state?.let {
      shouldShowMainAction.accept(it.shouldShowMainAction)
    }
    when (buttonType) {
      BOOK, BOOK_ASSISTED, ROOM_SELECT -> {
        addButtonOffset(recyclerView)
        subscribeForShowHide()
      }
      OPEN_BOOKER -> {
        recyclerView.addBottomPadding(0)
      }
    }
  }

  private fun subscribeForShowHide() {
    showHideDisposable = shouldShowMainAction.subscribe(Consumer {
      if (isMainActionConfigured) {
        button.visibility = if (it) View.VISIBLE else View.GONE
      }
    }, Timber::e)
  }

  /**
   * OPEN_BOOKER leaves the button exactly as it is.
   */
  fun updateMainActionButton(buttonType: MainActionType, bestOfferModel: BestOfferModel) {
    when (buttonType) {
      BOOK -> updateBookActionButton(bestOfferModel)
      BOOK_ASSISTED -> updateAssistedRoomSelectActionButton(bestOfferModel)
      ROOM_SELECT -> updateBookingRoomSelectActionButton(bestOfferModel)
      OPEN_BOOKER -> Unit
    }
  }

  /**
   * Initial sends OnBookLoading with the cheapest price, Live sends OnBook, and Final sends
   * OnOutdatedOfferClicked when the offer is outdated, otherwise OnBook; Error clears the
   * configured flag and hides the button.
   */
  private fun updateBookActionButton(bookResult: BestOfferModel) {
    if (bookResult is BestOfferModel.BestOfferInitial) {
      updateBookButtonState(bookResult.cheapestPrice, BestOfferView.Actions.OnBookLoading)
    } else if (bookResult is BestOfferModel.BestOfferLive) {
      updateBookButtonState(bookResult.model.displayPrice,
        BestOfferView.Actions.OnBook(bookResult.bestOffer, RoomSelectReferrer.FLOATING_BUTTON))
    } else if (bookResult is BestOfferModel.BestOfferFinal) {
      updateBookButtonState(bookResult.offerModel.displayPrice, if (bookResult.offerModel.isOutdated) {
        BestOfferView.Actions.OnOutdatedOfferClicked(bookResult.offerModel.roomId, bookResult.offerModel.gateId,
          bookResult.searchTimestamp, bookResult.offerModel.ttl)
      } else {
        BestOfferView.Actions.OnBook(bookResult.bestOffer, RoomSelectReferrer.FLOATING_BUTTON)
      })
    } else if (bookResult is BestOfferModel.BestOfferNotAvailable) {
      updateNotAvailableButton(bookResult.reason)
      // Set here because updateNotAvailableButton does not touch visibility.
      button.visibility = if (shouldShowMainAction.value == true) View.VISIBLE else View.GONE
    } else if (bookResult is BestOfferModel.Error) {
      isMainActionConfigured = false
      button.visibility = View.GONE
    }
  }

  /**
   * Initial and Live both give a non-final room-select action, and Final gives a final one; none
   * of them carries an offer.
   */
  private fun updateAssistedRoomSelectActionButton(bookResult: BestOfferModel) {
    if (bookResult is BestOfferModel.BestOfferInitial || bookResult is BestOfferModel.BestOfferLive) {
      updateRoomSelectButton(false)
      button.visibility = if (shouldShowMainAction.value == true) View.VISIBLE else View.GONE
    } else if (bookResult is BestOfferModel.BestOfferFinal) {
      updateRoomSelectButton(true)
      button.visibility = if (shouldShowMainAction.value == true) View.VISIBLE else View.GONE
    } else if (bookResult is BestOfferModel.BestOfferNotAvailable) {
      updateNotAvailableButton(bookResult.reason)
      button.visibility = if (shouldShowMainAction.value == true) View.VISIBLE else View.GONE
    } else if (bookResult == BestOfferModel.Error) {
      isMainActionConfigured = false
      button.visibility = View.GONE
    }
  }

  /**
   * Same as the assisted variant, except that Live and Final pass their best offer into the
   * room-select action.
   */
  private fun updateBookingRoomSelectActionButton(bookResult: BestOfferModel) {
    if (bookResult is BestOfferModel.BestOfferInitial) {
      updateRoomSelectButton(false)
      button.visibility = if (shouldShowMainAction.value == true) View.VISIBLE else View.GONE
    } else if (bookResult is BestOfferModel.BestOfferLive) {
      updateRoomSelectButton(false, bookResult.bestOffer)
      button.visibility = if (shouldShowMainAction.value == true) View.VISIBLE else View.GONE
    } else if (bookResult is BestOfferModel.BestOfferFinal) {
      updateRoomSelectButton(true, bookResult.bestOffer)
      button.visibility = if (shouldShowMainAction.value == true) View.VISIBLE else View.GONE
    } else if (bookResult is BestOfferModel.BestOfferNotAvailable) {
      updateNotAvailableButton(bookResult.reason)
      button.visibility = if (shouldShowMainAction.value == true) View.VISIBLE else View.GONE
    } else if (bookResult == BestOfferModel.Error) {
      isMainActionConfigured = false
      button.visibility = View.GONE
    }
  }

  /**
   * Stored in the relay; the view changes only through an active subscription on a configured
   * button, or when the next update call reads the value.
   */
  fun showMainActionButton(isShown: Boolean) {
    shouldShowMainAction.accept(isShown)
  }

  /**
   * Only ends the subscription; the button, the relay and the configured flag keep their current
   * state.
   */
  fun clear() {
    showHideDisposable.dispose()
  }

  /**
   * Null when no show flag was ever set, so there is nothing to restore.
   */
  val savedState: SavedState?
    get() = shouldShowMainAction.value?.let { SavedState(it) }

  /**
   * Padding equals standard offset plus button height, so the last list item can scroll clear of
   * the floating button; for example, 16 px plus 48 px gives 64 px.
   */
  private fun addButtonOffset(recyclerView: RecyclerView) {
    recyclerView.addBottomPadding(recyclerView.resources
      .getDimensionPixelSize(R.dimen.hl_standard_offset) + recyclerView.resources
      .getDimensionPixelSize(R.dimen.hl_button_height))
  }
}
