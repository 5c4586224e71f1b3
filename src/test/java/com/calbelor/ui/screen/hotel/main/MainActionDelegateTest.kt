/*
 * Checks, under Robolectric, how MainActionDelegate drives a real Button and RecyclerView from the
 * best-offer models it is handed and from the screen's show signal, and which actions it pushes
 * into the relay. Each test follows the same order: setupMainActionButton, then
 * updateMainActionButton with a model, then showMainActionButton. Visibility is asserted on both
 * sides of the show call, so that order is part of what is checked. Every tap lands in one
 * TestObserver subscribed when the test object is built, so each assertValues sees all actions of
 * the test in emission order.
 */
package com.calbelor.ui.screen.hotel.main

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.OfferType
import com.calbelor.ui.screen.hotel.analytics.RoomSelectReferrer
import com.calbelor.ui.screen.hotel.main.model.MainActionType
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleViewModel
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
    /**
     * A PublishRelay only delivers to subscribers present when a value is accepted, which is why
     * the observer below subscribes at field initialisation, before any click.
     */
    private val actions = PublishRelay.create<Any>()
    private val taps = actions.test()
    private val button = Button(app)
    private val list = RecyclerView(app)
    /**
     * The same Proposal instance goes into every best-offer model, so the expected OnBook action
     * can be built from it.
     */
    private val offer = Proposal(7, "Double room", Proposal.Gate(3, "Gate"), 120.0)

    /** An offer of a search at [searchTimestamp] that stays valid 900 ms. */
    private fun offerModel(searchTimestamp: Long) = OfferModel(
        7, null, "Hotel", "Gate", 3, 7, null, "$120", "$240", "$120", "$240", 2, false, "Double room", null,
        emptyList(), null, OfferType.REGULAR, searchTimestamp, 2, 0, 900, Proposal.MealType.NONE, false, emptyList(), false,
    )

    /**
     * Moves the Robolectric clock one second forward before each click, so successive taps are a
     * second apart on the system clock; the live offer below is already older than its 900 ms when
     * tapped and still books.
     */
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
        // The expected padding is 64 dp converted with the runtime density, for example 128 px at
        // density 2, truncated by toInt.
        assertEquals((64 * density).toInt(), list.paddingBottom)

        // No show signal yet: the configured button stays hidden.
        delegate.updateMainActionButton(MainActionType.BOOK, BestOfferModel.BestOfferLive(
                0.5f, 0, "$", null, emptyList(), PropertyType.HOTEL, offerModel(System.currentTimeMillis()), offer, true, false,
            ))
        assertEquals(View.GONE, button.visibility)
        delegate.showMainActionButton(true)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Book for $120", button.text.toString())
        tap()

        // The search timestamp is fixed at 1000 ms, far behind the current clock, so 1000 + 900
        // has long passed; the tap that follows yields OnOutdatedOfferClicked carrying 7, 3, that
        // timestamp and the 900 from offerModel, not OnBook.
        delegate.updateMainActionButton(MainActionType.BOOK, BestOfferModel.BestOfferFinal(
                null, emptyList(), PropertyType.HOTEL, offerModel(1000L), false, false, true, UpsaleViewModel(emptyList()),
                true, 1000L, false, offer, false,
            ))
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
        // SavedState(false) restores a hidden button, so the update below sets the label but
        // leaves it GONE until showMainActionButton(true).
        delegate.setupMainActionButton(MainActionType.BOOK_ASSISTED, MainActionDelegate.SavedState(false))
        delegate.updateMainActionButton(MainActionType.BOOK_ASSISTED, BestOfferModel.BestOfferInitial(2, false, 0f, 0, "", "$", true, false))
        assertEquals(View.GONE, button.visibility)
        assertEquals("Choose a room", button.text.toString())
        delegate.showMainActionButton(true)
        // With a BestOfferInitial model the tap yields OnShowOffers(false, null, FLOATING_BUTTON),
        // the first value asserted below.
        tap()

        delegate.updateMainActionButton(
            MainActionType.BOOK_ASSISTED,
            BestOfferModel.BestOfferNotAvailable(0, "$", BestOfferModel.BestOfferNotAvailable.Reason.NO_ACTIVE_SEARCH),
        )
        // The NO_ACTIVE_SEARCH reason relabels the same button, and its tap yields
        // OnChangeSearchParams.
        assertEquals("Find prices", button.text.toString())
        tap()
        taps.assertValues(
            BestOfferView.Actions.OnShowOffers(false, null, RoomSelectReferrer.FLOATING_BUTTON),
            BestOfferView.Actions.OnChangeSearchParams,
        )
        // savedState follows the last show call, true here, and has the same type that
        // setupMainActionButton accepts.
        assertEquals(MainActionDelegate.SavedState(true), delegate.savedState)
    }
}
