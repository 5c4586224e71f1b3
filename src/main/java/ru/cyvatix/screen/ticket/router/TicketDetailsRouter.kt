/*
 * Turns the ticket screen's requests into navigation. Screens, overlays and bottom sheets go
 * through AppRouter. Dialogs, toasts and outside intents are built on whatever activity AppRouter
 * holds at the moment of the call, and each of those methods returns without effect when there is
 * none. The one asynchronous path, openPurchaseBrowser, fetches buy data on the io scheduler and
 * comes back to the main thread to open the in-app browser. It keeps that subscription in the
 * class's CompositeDisposable.
 */
package ru.cyvatix.screen.ticket.router

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import cyvatix.common.browser.BrowserFragment
import cyvatix.common.browser.di.BrowserDependencies
import cyvatix.common.browser.di.BrowserInitialData
import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.AssistedBookingActivity
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.navigation.appInfoTab
import ru.cyvatix.navigation.searchTab
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.screen.flightinfo.di.FlightInfoComponent
import ru.cyvatix.screen.flightinfo.domain.FlightInfoParams
import ru.cyvatix.screen.flightinfo.presentation.FlightInfoFragment
import ru.cyvatix.screen.purchasebrowser.usecase.GetBuyUrlUseCase
import ru.cyvatix.screen.searching.SearchingFragmentFactory
import ru.cyvatix.screen.ticket.adapter.from
import ru.cyvatix.screen.ticket.di.TicketDependencies
import ru.cyvatix.screen.ticket.domain.usecase.ticket.GetCurrentTicketUseCase
import ru.cyvatix.screen.ticket.params.TicketInitialParams
import ru.cyvatix.screen.ticket.presentation.TicketFragment
import ru.cyvatix.search.SearchDashboard
import ru.cyvatix.utils.PriceUtil
import timber.log.Timber
import kotlin.math.roundToLong

/** Where the ticket screen leads: other tickets, the buy, its dialogs, the browser and the search. */
class TicketDetailsRouter(
    private val appRouter: AppRouter,
    private val buyRepository: BuyRepository,
    private val getBuyUrl: GetBuyUrlUseCase,
    private val getTicket: GetCurrentTicketUseCase,
    private val searchDashboard: SearchDashboard,
) {
    /**
     * Holds each purchase-link subscription, so it stays referenced after openPurchaseBrowser
     * returns.
     */
    private val disposables = CompositeDisposable()

    /**
     * A getter, not a stored value: every read asks AppRouter again, so a method sees the activity
     * of the moment it runs and gets null when none is attached.
     */
    private val activity get() = appRouter.getActivity()

    /**
     * Opens another ticket as a new screen, with its dependencies derived from the same params it
     * is given.
     */
    fun showTicket(params: TicketInitialParams) {
        appRouter.openScreen(TicketFragment.create(params, TicketDependencies.from(params)))
    }

    /** The agencies that sell the ticket, cheapest first, with their prices. */
    fun showAgenciesScreen(ticketSign: String, isProgressBarEnabled: Boolean, isUpsellEnabled: Boolean) {
        // No dialog can be built without an activity, so the call is dropped.
        val activity = activity ?: return
        // Offers come from the ticket held by GetCurrentTicketUseCase, sorted ascending by the
        // unified price for all passengers; offers at 5200.0 and 4800.0 list 4800 first.
        val offers = getTicket().allOffers.sortedBy { it.unifiedPrice.forAll }
        // Each row reads "gate: price", the price rounded by roundToLong (4799.5 becomes 4800) and
        // formatted with its currency; rows get no click listener, so the list only informs.
        AlertDialog.Builder(activity)
            .setTitle(R.string.ticket_agencies_title)
            .setItems(offers.map { "${it.gateInfo.name}: ${PriceUtil.formatPriceWithCurrency(it.unifiedPrice.forAll.roundToLong(), it.unifiedPrice.units)}" }.toTypedArray(), null)
            .show()
    }

    /**
     * An informational dialog with a single OK button, built by showMessage.
     */
    fun showCharterBottomSheet() = showMessage(R.string.ticket_charter_title, R.string.ticket_charter_message)

    /**
     * Same one-button dialog as the charter notice, with the no-baggage texts.
     */
    fun openNoBaggageInfoDialog() = showMessage(R.string.ticket_no_baggage_title, R.string.ticket_no_baggage_message)

    /** Opens [url] in the app's browser. */
    fun openBrowser(url: String, title: String?) {
        // Shown as an overlay through AppRouter with a fixed label; the browser gets an empty list
        // of scripts.
        appRouter.openOverlay(
            BrowserFragment.create(
                BrowserInitialData(url, R.string.ticket_browser_label),
                object : BrowserDependencies {
                    override fun browserScripts(): List<String> = emptyList()
                }
            )
        )
    }

    fun openExternalBrowser(url: String) {
        // Hands the URL to whichever app handles ACTION_VIEW; Uri.parse does not validate the
        // string, and with no activity nothing starts.
        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Asks for the buy link of the buy info that was saved last and opens it in the app's browser. */
    fun openPurchaseBrowser(gateLabel: String) {
        // Read synchronously before any request: missing buy info throws IllegalStateException
        // straight to the caller, with the gate label in its message.
        val buyInfo = checkNotNull(buyRepository.getBuyInfo()) { "No buy info for $gateLabel" }
        // The buy data request runs on the io scheduler. A null URL from GetBuyUrlUseCase fails
        // the stream inside map, and that error, like a network one, is only logged through Timber
        // and never shown. On success the URL opens in the in-app browser on the main thread.
        buyRepository.requestBuyData()
            .map { buyData -> checkNotNull(getBuyUrl(buyData, buyInfo)) { "No buy link from $gateLabel" } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { url -> openBrowser(url, gateLabel) }, onError = Timber::e)
            .addTo(disposables)
    }

    fun openAssistedScreen(initParams: AssistedBookingInitParams) {
        // The intent needs the activity as its context, so the launch is skipped without one.
        val activity = activity ?: return
        activity.startActivity(AssistedBookingActivity.createIntent(activity, initParams))
    }

    /** The flight info sheet of [flight], in the main screen's modal bottom sheet. */
    fun showFlightInfoBottomSheet(
        flight: Flight,
        tripClass: String,
        baggageInfo: BaggageInfo?,
        dependencies: FlightInfoComponent.Dependencies
    ) {
        // Goes through AppRouter, so no activity check is needed here.
        appRouter.openModalBottomSheet(FlightInfoFragment.create(FlightInfoParams(flight, tripClass, baggageInfo), dependencies))
    }

    fun createOutdatedTicketDialog(onUpdateSearch: () -> Unit) {
        val activity = activity ?: return
        // Built and shown at once; the positive button runs onUpdateSearch, cancel only dismisses.
        AlertDialog.Builder(activity)
            .setTitle(R.string.ticket_outdated_title)
            .setMessage(R.string.ticket_outdated_message)
            .setPositiveButton(R.string.ticket_outdated_update) { _, _ -> onUpdateSearch() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * With no activity the message is null, but showConfirmation then returns too, so no dialog
     * ever appears with empty text.
     */
    fun openUnavailableInboundDialog(positiveAction: () -> Unit) =
        showConfirmation(activity?.getString(R.string.ticket_schedule_inbound_unavailable), positiveAction)

    /**
     * destinationIata fills the string's placeholder.
     */
    fun openUnavailableOutboundDialog(positiveAction: () -> Unit, destinationIata: String) =
        showConfirmation(activity?.getString(R.string.ticket_schedule_outbound_unavailable, destinationIata), positiveAction)

    /** Subscribing needs a signed-in user: the dialog leads to the profile, where the user signs in. */
    fun showLoginStubDialog() {
        val activity = activity ?: return
        // The positive button switches to the app-info tab through AppRouter.
        AlertDialog.Builder(activity)
            .setMessage(R.string.ticket_subscribe_login_message)
            .setPositiveButton(R.string.ticket_subscribe_login) { _, _ -> appRouter.launch(appInfoTab) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * onConfirm runs only when OK is pressed.
     */
    fun showRemoveTicketConfirmationDialog(onConfirm: () -> Unit) =
        showConfirmation(activity?.getString(R.string.ticket_unsubscribe_confirmation), onConfirm)

    fun showTicketUnsubscribedMessage() {
        // A short toast; skipped without an activity.
        val activity = activity ?: return
        Toast.makeText(activity, R.string.ticket_unsubscribed, Toast.LENGTH_SHORT).show()
    }

    /** Back to the Flights tab's search form. [pageType] goes unused: the search form has no way to be opened on a given page. */
    fun returnToSearchForm(pageType: Int) {
        appRouter.clearTabBackStack(searchTab)
    }

    /** The searching screen of the search that was started last, alone over the Flights tab's search form. */
    fun openSearchingScreen() {
        // The search sign is read from SearchDashboard at call time, not when the ticket screen
        // opened.
        appRouter.openScreen(
            fragment = SearchingFragmentFactory.createFragment(searchDashboard.getCurrentSearchSign()),
            tab = searchTab,
            isSingleScreenInStack = true
        )
    }

    /**
     * title and message are string resource ids; OK only dismisses.
     */
    private fun showMessage(title: Int, message: Int) {
        val activity = activity ?: return
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    private fun showConfirmation(message: String?, positiveAction: () -> Unit) {
        // message arrives already resolved and may be null; this check is what stops the dialog
        // when the activity is gone. Only OK runs positiveAction, while cancel or dismissing does
        // nothing.
        val activity = activity ?: return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> positiveAction() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
