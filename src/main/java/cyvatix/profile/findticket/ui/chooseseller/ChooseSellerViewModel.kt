/*
 * Keeps the seller screen's state in one BehaviorRelay that the fragment observes, and makes every
 * change through update, which copies the current State. onShown stores whether the seller is
 * known and runs an empty search. Each later query cancels the search before it, so only the
 * newest result lands. onNextClicked fetches the chosen seller's bookings and builds the
 * instruction from them off the main thread. On success it opens the instruction; a
 * RedirectedToSupportException is reported to statistics and opens support.
 */
package cyvatix.profile.findticket.ui.chooseseller

import com.jakewharton.rxrelay2.BehaviorRelay
import cyvatix.profile.findticket.domain.exception.RedirectedToSupportException
import cyvatix.profile.findticket.domain.model.EventDescription
import cyvatix.profile.findticket.domain.model.GateInfoItem
import cyvatix.profile.findticket.domain.usecase.GenerateInstructionUseCase
import cyvatix.profile.findticket.domain.usecase.GetGateBookingsInfoUseCase
import cyvatix.profile.findticket.domain.usecase.GetGatesInfoUseCase
import cyvatix.profile.findticket.statistics.FindTicketStatisticsEvent
import cyvatix.profile.findticket.statistics.FindTicketStatisticsTracker
import cyvatix.profile.findticket.ui.FindTicketEventLogger
import cyvatix.profile.findticket.ui.FindTicketRouter
import cyvatix.profile.findticket.ui.FindTicketStepViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Step 2: the seller. A known seller is searched by name (nothing is listed before a query), an
 * unknown one picked from every seller. Next asks the seller for the user's bookings and makes the
 * instruction from them; when none can be made, the user is sent to support.
 */
class ChooseSellerViewModel @Inject constructor(
    router: FindTicketRouter,
    eventLogger: FindTicketEventLogger,
    private val getGatesInfo: GetGatesInfoUseCase,
    private val getGateBookingsInfo: GetGateBookingsInfoUseCase,
    private val generateInstruction: GenerateInstructionUseCase,
    private val statisticsTracker: FindTicketStatisticsTracker,
) : FindTicketStepViewModel(router, eventLogger) {

    /**
     * gates is the list shown. selected is null or a seller the user tapped. noMatches is set only
     * by a non-empty query with no result. loading is true while Next's request runs.
     */
    data class State(
        val gates: List<GateInfoItem> = emptyList(),
        val selected: GateInfoItem? = null,
        val noMatches: Boolean = false,
        val loading: Boolean = false,
    )

    /**
     * Created with a default, so its value is never null, which the !! in update and onNextClicked
     * rely on.
     */
    private val stateRelay = BehaviorRelay.createDefault(State())
    private var searchDisposable: Disposable = Disposables.disposed()
    /**
     * Set by onShown. Until then, searches pass false as emptyInitialList.
     */
    private var sellerKnown = false

    val state: Observable<State> = stateRelay.hide()

    fun onShown(sellerKnown: Boolean) {
        this.sellerKnown = sellerKnown
        logStep(if (sellerKnown) EventDescription.KnownSellerScreen else EventDescription.UnknownSellerScreen)
        // Starts with an empty query, which never sets noMatches.
        onQueryChanged("")
    }

    fun onQueryChanged(query: String) {
        // Cancels the previous search. For example, if "a" is typed and then "ab", the slower "a"
        // result can no longer overwrite the "ab" list.
        searchDisposable.dispose()
        // On success, a selection survives only if it is still in the new list. Say a seller is
        // selected and the new query filters it out: selected becomes null and Next is disabled.
        // Failures are only logged, and the old list stays.
        searchDisposable = getGatesInfo(query, emptyInitialList = sellerKnown)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { gates ->
                    val noMatches = query.isNotEmpty() && gates.isEmpty()
                    update { it.copy(gates = gates, selected = it.selected?.takeIf { gate -> gate in gates }, noMatches = noMatches) }
                    if (noMatches) logStep(EventDescription.SellerIsNotFound)
                },
                onError = { Timber.w(it, "Sellers not loaded") },
            )
        // Each search also goes into disposables, beside the Next requests.
        disposables += searchDisposable
    }

    /**
     * Replaces any earlier choice. Tapping the same seller again keeps it selected; it does not
     * clear it.
     */
    fun onSellerClicked(gate: GateInfoItem) = update { it.copy(selected = gate) }

    fun onNextClicked() {
        // Does nothing without a selection, which the disabled button normally prevents.
        val gate = stateRelay.value!!.selected ?: return
        // Set before the request, so the fragment hides Next and shows progress until one of the
        // callbacks clears it.
        update { it.copy(loading = true) }
        logStep(EventDescription.SellerProceed)
        // flatMap builds the instruction only after the bookings arrive, for the same gate id. A
        // failure in either step goes to onError.
        disposables += getGateBookingsInfo(gate.id)
            .flatMap { bookings -> generateInstruction(gate.id, bookings) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { instruction ->
                    update { it.copy(loading = false) }
                    router.openInstructionScreen(true, instruction.sessionId)
                },
                onError = { error ->
                    update { it.copy(loading = false) }
                    if (error is RedirectedToSupportException) {
                        // Sent without waiting. The reason is the cause's enum name in lower case,
                        // so a constant SOME_CAUSE sends "some_cause".
                        disposables += statisticsTracker
                            .trackEvent(FindTicketStatisticsEvent.Failed, mapOf("reason" to error.redirectCause.name.lowercase()))
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                        // Support opens at once; it does not wait for the statistics call.
                        router.openContactSupportScreen()
                    } else {
                        // Any other error is only logged. loading was already reset, so Next is
                        // enabled again for a retry.
                        Timber.w(error, "No instruction for the seller")
                    }
                },
            )
    }

    /**
     * Reads the current value and publishes the changed copy. All callers run on the main thread,
     * either as UI calls or as results observed with AndroidSchedulers.mainThread(), so two
     * updates do not interleave.
     */
    private fun update(change: (State) -> State) = stateRelay.accept(change(stateRelay.value!!))
}
