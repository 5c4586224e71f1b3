/*
 * Shows the payment-success screen with a review form and a Done button. Clicks go into a relay
 * that the presenter reads through observeActions, and the presenter answers through
 * showReviewStatus. The screen's graph is held through a NonConfigurationInstanceHolder view model
 * from the fragment's own viewModelStore.
 */
package cyvatix.flights.booking.assisted.success.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.NonConfigurationInstanceHolder
import cyvatix.common.ui.util.NonConfigurationInstanceLazy
import cyvatix.flights.booking.assisted.AssistedBookingActivity
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.success.view.AssistedPaymentSuccessfulView.Action
import cyvatix.flights.booking.assisted.success.view.AssistedPaymentSuccessfulView.ReviewStatus
import io.reactivex.Observable
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.ui.fragment.BaseMvpFragment

/** The older payment-success screen: the purchase's review and Done. */
class AssistedPaymentSuccessfulFragment : BaseMvpFragment<AssistedPaymentSuccessfulView, AssistedPaymentSuccessfulPresenter>(),
    AssistedPaymentSuccessfulView {

    /**
     * A PublishRelay emits only to current subscribers and has no terminal events, so a click made
     * while no presenter is subscribed is dropped.
     */
    private val actions = PublishRelay.create<Action>()
    /**
     * These three are nullable and cleared in onDestroyView, so the fragment keeps no destroyed
     * views.
     */
    private var ratingBar: RatingBar? = null
    private var sendButton: View? = null
    private var statusView: TextView? = null

    /**
     * Taken from the screen's graph, which needs the host activity to be an
     * AssistedBookingActivity.
     */
    override fun createPresenter(): AssistedPaymentSuccessfulPresenter = component.presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_assisted_payment_successful, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ratingBar = view.findViewById(R.id.buyReviewRatingBar)
        statusView = view.findViewById(R.id.buyReviewStatusView)
        // Stays a local; the click listener captures it and reads its text only when clicked.
        val commentInput = view.findViewById<EditText>(R.id.buyReviewCommentInput)
        sendButton = view.findViewById<View>(R.id.buyReviewSendButton).apply {
            setOnClickListener(object : MonkeySafeClickListener() {
                // The stars are a float cut to an Int, e.g. 3.5 sends 3; ratingBar was set earlier
                // in this same method.
                override fun onSafeClick(v: View) =
                    actions.accept(Action.SendReviewClicked(ratingBar!!.rating.toInt(), commentInput.text.toString()))
            })
        }
        // Done is only forwarded; the presenter closes the screen through its router.
        view.findViewById<View>(R.id.doneButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) = actions.accept(Action.DoneClicked)
        })
        // Comes after the lookups and listeners, so anything the base class triggers already finds
        // the view fields set.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ratingBar = null
        sendButton = null
        statusView = null
    }

    /**
     * hide() gives the presenter an Observable that cannot push actions back into the relay.
     */
    override fun observeActions(): Observable<Action> = actions.hide()

    /**
     * Send stays visible in every state but SENT, so after FAILED the user can send again.
     */
    override fun showReviewStatus(status: ReviewStatus) {
        sendButton?.isVisible = status != ReviewStatus.SENT
        statusView?.text = when (status) {
            // NONE blanks the text.
            ReviewStatus.NONE -> ""
            ReviewStatus.SENDING -> getString(R.string.buy_review_sending)
            ReviewStatus.SENT -> getString(R.string.buy_review_sent)
            ReviewStatus.FAILED -> getString(R.string.buy_review_failed)
        }
    }

    /* Di */

    internal val component: AssistedPaymentSuccessfulComponent
            by NonConfigurationInstanceLazy<AssistedPaymentSuccessfulComponent>(
                    {
                        // Casts the host activity, so any other host throws ClassCastException;
                        // its component supplies both the router for the provider and the
                        // Dependencies.
                        val booking = (activity as AssistedBookingActivity).component
                        DaggerAssistedPaymentSuccessfulComponent
                                .factory()
                                .create(BaseActivityProvider(booking.appRouter), booking)
                    },
                    createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore }, null)
            )
}
