package com.calbelor.ui.screen.hotel.main

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.api.model.Proposal
import com.calbelor.ui.screen.hotel.analytics.RoomSelectReferrer
import com.calbelor.ui.screen.hotel.main.model.MainActionType
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.jakewharton.rxrelay2.PublishRelay
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock

/** The hotel screen's floating button follows the best offer and the screen's show/hide signal. */
@RunWith(RobolectricTestRunner::class)
class MainActionDelegateTest {

    private val app = RuntimeEnvironment.getApplication()
    private val actions = PublishRelay.create<Any>()
    private val taps = actions.test()
    private val button = Button(app)
    private val list = RecyclerView(app)
    private val offer = Proposal(7, "Double room", Proposal.Gate(3, "Gate"), 120.0)

    private fun offerModel(isOutdated: Boolean) = OfferModel(7, 3, "$120", isOutdated, 900)

    private fun tap() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        button.performClick()
    }

    @Test
    fun `the book button books the live offer and an outdated final one reports it`() {
        val delegate = MainActionDelegate(actions, button, list)
        delegate.setupMainActionButton(MainActionType.BOOK, null)
        // Button height plus the standard offset stay free below the list.
        val density = app.resources.displayMetrics.density
        assertEquals((64 * density).toInt(), list.paddingBottom)

        // No show signal yet: the configured button stays hidden.
        delegate.updateMainActionButton(MainActionType.BOOK, BestOfferModel.BestOfferLive(offer, offerModel(false)))
        assertEquals(View.GONE, button.visibility)
        delegate.showMainActionButton(true)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Book for $120", button.text.toString())
        tap()

        delegate.updateMainActionButton(MainActionType.BOOK, BestOfferModel.BestOfferFinal(offer, offerModel(true), 1000L))
        tap()
        taps.assertValues(
            BestOfferView.Actions.OnBook(offer, RoomSelectReferrer.FLOATING_BUTTON),
            BestOfferView.Actions.OnOutdatedOfferClicked(7, 3, 1000L, 900),
        )

        // An error hides the button, and a later show signal leaves it hidden.
        delegate.updateMainActionButton(MainActionType.BOOK, BestOfferModel.Error)
        delegate.showMainActionButton(true)
        assertEquals(View.GONE, button.visibility)
    }

    @Test
    fun `a restored hide keeps the room choice hidden until shown, and no offers asks for new params`() {
        val delegate = MainActionDelegate(actions, button, list)
        delegate.setupMainActionButton(MainActionType.BOOK_ASSISTED, MainActionDelegate.SavedState(false))
        delegate.updateMainActionButton(MainActionType.BOOK_ASSISTED, BestOfferModel.BestOfferInitial(""))
        assertEquals(View.GONE, button.visibility)
        assertEquals("Choose a room", button.text.toString())
        delegate.showMainActionButton(true)
        tap()

        delegate.updateMainActionButton(
            MainActionType.BOOK_ASSISTED,
            BestOfferModel.BestOfferNotAvailable(BestOfferModel.BestOfferNotAvailable.Reason.NO_ACTIVE_SEARCH),
        )
        assertEquals("Find prices", button.text.toString())
        tap()
        taps.assertValues(
            BestOfferView.Actions.OnShowOffers(false, null, RoomSelectReferrer.FLOATING_BUTTON),
            BestOfferView.Actions.OnChangeSearchParams,
        )
        assertEquals(MainActionDelegate.SavedState(true), delegate.savedState)
    }
}
